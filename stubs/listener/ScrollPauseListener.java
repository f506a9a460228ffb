// Stand-in for the grid scroll listener: pauses image loading during a fling via UIL's PauseOnScrollListener.
package listener;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import imageloader.ImageLoader;

public class ScrollPauseListener extends PauseOnScrollListener {
    /** pauseOnFling: when true, loading pauses while the grid flings and resumes when it stops. */
    public ScrollPauseListener(ImageLoader loader, boolean pauseOnFling) {
        super(loader, false, pauseOnFling);
    }
}
