/*
 * Callback that receives either installation state entries or exceptions, answering each with a
 * boolean.
 */
package app.installations;

import x6.InstallationEntry;

public interface StateListener {
    boolean onStateReceived(InstallationEntry event);

    boolean onException(Exception exception);
}
