// Stand-in for the fail type index lookup: maps UIL's FailReason.FailType to 0..4.
package p;

import com.nostra13.universalimageloader.core.assist.FailReason;

public final class g_2 {
    private g_2() {
    }

    /** 0 I/O error, 1 decoding error, 2 network denied, 3 out of memory, 4 unknown. */
    public static int b(FailReason.FailType type) {
        switch (type) {
            case IO_ERROR:
                return 0;
            case DECODING_ERROR:
                return 1;
            case NETWORK_DENIED:
                return 2;
            case OUT_OF_MEMORY:
                return 3;
            default:
                return 4;
        }
    }
}
