// Stand-in for Navigation UI's drawer listener: checks the drawer item of the current destination.
package navui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.internal.ads.DestinationMatcher;
import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;
import java.util.Collections;

import nav.NavController;
import nav.NavDestination;

public class DestinationListener implements NavController.OnDestinationChangedListener {
    private final WeakReference<NavigationView> reference;
    private final NavController controller;

    public DestinationListener(WeakReference<NavigationView> reference, NavController controller) {
        this.reference = reference;
        this.controller = controller;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        NavigationView view = reference.get();
        if (view == null) {
            this.controller.removeOnDestinationChangedListener(this);
            return;
        }
        Menu menu = view.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setChecked(DestinationMatcher.matchDestinations(destination, Collections.singleton(item.getItemId())));
        }
    }
}
