/*
 * An initialization callback whose onComplete does nothing.
 */
package us.elderex.text;

import initialization.InitializationCallback;

public final class NoOpCallback implements InitializationCallback {
    @Override
    public final void onComplete() {
    }
}
