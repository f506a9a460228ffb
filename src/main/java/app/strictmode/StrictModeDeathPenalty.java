/*
 * Runnable that logs a fragment strict-mode violation with its context message and then throws it,
 * so running it ends the calling thread with that violation unless a caller catches it.
 */
package app.strictmode;

import android.util.Log;

import checks.Intrinsics;

public final class StrictModeDeathPenalty implements Runnable
{
    public final String message;
    public final Violation violation;

    public StrictModeDeathPenalty(String message, Violation violation) {
        this.message = message;
        this.violation = violation;
    }

    @Override
    public final void run() {
        Violation violation = this.violation;
        // The null check runs before logging, so a null violation fails here rather than inside
        // Log.e.
        Intrinsics.checkNotNullParameter(violation, "$violation");
        Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + this.message, violation);
        throw violation;
    }
}
