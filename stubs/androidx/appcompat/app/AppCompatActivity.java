// Stand-in for the support library's AppCompatActivity: a Toolbar as the action bar, showing the
// options menu, the title and the Up button.
package androidx.appcompat.app;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private final Delegate delegate = new Delegate();
    private Toolbar supportToolbar;

    public final class Delegate {
        public void setSupportActionBar(Toolbar toolbar) {
            supportToolbar = toolbar;
            toolbar.setTitle(getTitle());
            toolbar.setNavigationOnClickListener(v -> onSupportNavigateUp());
            toolbar.showMenu(optionsMenu);
        }
    }

    public Delegate getDelegate() {
        return delegate;
    }

    public Toolbar getSupportToolbar() {
        return supportToolbar;
    }

    /** Up goes to the parent activity the manifest names, if any. */
    public boolean onSupportNavigateUp() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (supportToolbar != null) {
            supportToolbar.setTitle(title);
        }
    }

    /** As in AppCompat, the action bar's menu is built on the Toolbar's own context. */
    @Override
    protected Context menuContext() {
        return supportToolbar != null ? supportToolbar.getContext() : this;
    }

    @Override
    protected void onOptionsMenuChanged(MenuBuilder menu) {
        if (supportToolbar != null) {
            supportToolbar.showMenu(menu);
        }
    }
}
