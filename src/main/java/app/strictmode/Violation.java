package app.strictmode;

/**
 * A strict-mode policy violation; StrictModeDeathPenalty throws it.
 */
public class Violation extends RuntimeException {
    public Violation(String message) {
        super(message);
    }
}
