/*
 * Grid fragment base whose onResume attaches a scroll listener that keeps image loading running
 * during slow scrolls and pauses it during flings, since autoLoad is true.
 */
package app.ui;

import android.view.MenuItem;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public abstract class GridFragment
	extends BaseFragment {
	public GridView gridView;
	public final boolean autoLoad;

	public GridFragment() {
		this.autoLoad = true;
	}

	@Override
	public final void onOptionsItemSelected(MenuItem item) {
		item.getItemId();
	}

	@Override
	public final void onDestroyOptionsMenu() {
	}

	@Override
	public final void onResume() {
		// marks the base lifecycle call as done
		mCalled = true;

		// Throws NullPointerException if gridView has not been assigned before onResume.
		this.gridView.setOnScrollListener(new PauseOnScrollListener(
						ImageLoader.getInstance(),
						false,
						this.autoLoad));
	}
}
