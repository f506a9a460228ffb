/*
 * Subtype of BaseException that carries an optional reason string.
 */
package app.installations;

import e6.BaseException;

public final class InstallationException extends BaseException {
    public InstallationException() {
    }

    public InstallationException(String reason) {
        super(reason);
    }
}
