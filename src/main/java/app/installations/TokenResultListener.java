/*
 * Bridges installation state updates into a TaskCompletionSource. It completes the source with the
 * entry's installation ID once a qualifying status arrives and returns true when it has done so.
 */
package app.installations;

import tasks.TaskCompletionSource;
import x6.InstallationEntry;

public final class TokenResultListener implements StateListener {
    public final TaskCompletionSource<String> completionSource;

    public TokenResultListener(TaskCompletionSource<String> completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final boolean onStateReceived(InstallationEntry event) {
        // only states 3, 4 and 5 complete the pending result
        if (event.getStatus() == 3
                || event.getStatus() == 4
                || event.getStatus() == 5) {
            completionSource.setResult(event.installationId);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onException(Exception exception) {
        // Exceptions are ignored here: the source is neither completed nor failed, and false is
        // returned.
        return false;
    }
}
