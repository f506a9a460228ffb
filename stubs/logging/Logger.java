// Stand-in for WorkManager's logger: builds prefixed log tags.
package logging;

public final class Logger {
    private static final String TAG_PREFIX = "WM-";
    /** Android's limit on a log tag's length. */
    private static final int MAX_TAG_LENGTH = 23;

    private Logger() {
    }

    public static String tagWithPrefix(String tag) {
        String tagged = TAG_PREFIX + tag;
        return tagged.length() <= MAX_TAG_LENGTH ? tagged : tagged.substring(0, MAX_TAG_LENGTH);
    }
}
