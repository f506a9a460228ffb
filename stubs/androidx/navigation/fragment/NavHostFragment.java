// Stand-in for Navigation's NavHostFragment: a container whose NavHostController shows the graph
// named by app:navGraph; back pops that controller's stack.
package androidx.navigation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import nav.NavGraph;
import nav.NavHostController;

/**
 * The graph named by app:navGraph is inflated in onCreateView, so onInflate and onCreate must run
 * first; unlike the library, app:defaultNavHost and saved navigation state are ignored.
 */
public class NavHostFragment extends Fragment {
    public NavHostController navHostController;
    private int graphResId;

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("navGraph".equals(attrs.getAttributeName(i))) {
                graphResId = attrs.getAttributeResourceValue(i, 0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navHostController = new NavHostController(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(getContext());
        navHostController.setGraph(NavGraph.inflate(getContext(), graphResId), frame, mHost.mFragmentManager);
        return frame;
    }

    @Override
    public boolean onBackPressed() {
        return navHostController.popBackStack();
    }
}
