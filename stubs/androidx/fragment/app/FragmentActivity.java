// Stand-in for the support library's FragmentActivity: hosts Fragment fragments, from <fragment> tags and
// from navigation, and gives those with a menu a MenuBuilder options menu.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Builds its own MenuBuilder options menu on each invalidateOptionsMenu and hands it to
 * onOptionsMenuChanged, where AndroidX leaves menus to the framework.
 */
public class FragmentActivity extends Activity {
    public final FragmentController mFragments = new FragmentController(new HostCallbacks(this));
    /** The options menu built by the last invalidateOptionsMenu. */
    public MenuBuilder optionsMenu;
    boolean resumed;

    public static final class FragmentController {
        public final HostCallbacks mHost;

        FragmentController(HostCallbacks host) {
            mHost = host;
        }
    }

    public static final class HostCallbacks {
        public final FragmentActivity activity;
        public final FragmentManager mFragmentManager;

        HostCallbacks(FragmentActivity activity) {
            this.activity = activity;
            this.mFragmentManager = new FragmentManager(this);
        }

        public void onSupportInvalidateOptionsMenu() {
            activity.invalidateOptionsMenu();
        }
    }

    /** A {@code <fragment>} tag becomes the view of the fragment it names. */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (!"fragment".equals(name)) {
            return super.onCreateView(parent, name, context, attrs);
        }
        String className = null;
        int id = View.NO_ID;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("name".equals(attrs.getAttributeName(i)) || "class".equals(attrs.getAttributeName(i))) {
                className = attrs.getAttributeValue(i);
            } else if ("id".equals(attrs.getAttributeName(i))) {
                id = attrs.getAttributeResourceValue(i, View.NO_ID);
            }
        }
        Fragment fragment;
        try {
            // A new fragment is made on every inflation; the library first reuses one already
            // added with the same id or tag.
            fragment = (Fragment) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + className, e);
        }
        fragment.onInflate(context, attrs, null);
        FragmentManager manager = mFragments.mHost.mFragmentManager;
        manager.add(fragment, id);
        View view = manager.createView(fragment, (ViewGroup) parent);
        view.setId(id);
        return view;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        invalidateOptionsMenu();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        resumed = true;
        mFragments.mHost.mFragmentManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    /** Builds the options menu anew: the activity's items, then those of its fragments. */
    @Override
    public void invalidateOptionsMenu() {
        MenuBuilder menu = new MenuBuilder(menuContext());
        menu.fallback = item -> onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        onCreateOptionsMenu(menu);
        mFragments.mHost.mFragmentManager.dispatchCreateOptionsMenu(menu, getMenuInflater());
        onPrepareOptionsMenu(menu);
        optionsMenu = menu;
        onOptionsMenuChanged(menu);
    }

    /** The context the options menu is built on. */
    protected Context menuContext() {
        return this;
    }

    /** Told when a new options menu was built. */
    protected void onOptionsMenuChanged(MenuBuilder menu) {
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (super.onMenuItemSelected(featureId, item)) {
            return true;
        }
        // All fragments with a menu and view are told and false returned; the library stops at the
        // first that handles it and returns true.
        mFragments.mHost.mFragmentManager.dispatchOptionsItemSelected(item);
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!mFragments.mHost.mFragmentManager.dispatchBackPressed()) {
            super.onBackPressed();
        }
    }
}
