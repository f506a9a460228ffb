// Stand-in for Navigation UI's action bar listener: the destination's label as the title, and the
// drawer button on top-level destinations, the Up button elsewhere.
package navui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.ads.DestinationMatcher;

import nav.NavController;
import nav.NavDestination;

public class NavigationListener implements NavController.OnDestinationChangedListener {
    private final AppCompatActivity activity;
    private final AppBarConfiguration configuration;

    public NavigationListener(AppCompatActivity activity, AppBarConfiguration configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // The label is set as written, where the library fills its {argument} placeholders from
        // arguments.
        if (destination.label != null) {
            activity.setTitle(destination.label);
        }
        Toolbar toolbar = activity.getSupportToolbar();
        if (toolbar == null) {
            return;
        }
        // The library animates a DrawerArrowDrawable here instead.
        if (!DestinationMatcher.matchDestinations(destination, configuration.topLevelDestinations)) {
            toolbar.setNavigationIcon(android.R.drawable.ic_menu_revert);
        } else if (configuration.openableLayout != null) {
            toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        } else {
            toolbar.setNavigationIcon(null);
        }
    }
}
