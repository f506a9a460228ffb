// Stand-in for the image load fail reason: carries UIL's FailReason.FailType.
package m7;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b_2 {
    public final FailReason.FailType a;

    public b_2(FailReason.FailType a) {
        this.a = a;
    }
}
