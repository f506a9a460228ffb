// Stand-in for the Firebase utility clock: the current wall-clock time.
package a0;

import java.util.concurrent.TimeUnit;

public class Clock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long currentTimeSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis());
    }
}
