/*
 * Decides from a stored installation entry whether its auth token must be refreshed, comparing the
 * token's expiry with the current wall-clock time plus one hour. It also holds a pattern for
 * 39-character strings that begin with "A".
 */
package app.installations;

import a0.Clock;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import x6.InstallationEntry;

public final class TokenRefreshChecker {
    public static final Pattern fidPattern = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static final long oneHourSeconds = TimeUnit.HOURS.toSeconds(1);
    public final Clock cache;
    public static TokenRefreshChecker instance = null;

    public TokenRefreshChecker(Clock cache) {
        this.cache = cache;
    }

    // a missing token, or one that expires within the next hour, needs a refresh
    public final boolean needsRefresh(InstallationEntry prefsEvent) {
        if (TextUtils.isEmpty(prefsEvent.authToken)) {
            return true;
        }
        // Expiry is createdAt plus expiresIn, both in seconds. A token created at 1000 with
        // expiresIn 3600 expires at 4600, so at time 1000 this returns false, because 4600 < 4600
        // fails, and at time 1001 it returns true.
        return prefsEvent.expiresIn + prefsEvent.createdAt
                <
                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                        +
                        oneHourSeconds;
    }

}
