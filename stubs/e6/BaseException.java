// Stand-in for Firebase's base checked exception.
package e6;

public class BaseException extends Exception {
    public BaseException() {
    }

    public BaseException(String message) {
        super(message);
    }
}
