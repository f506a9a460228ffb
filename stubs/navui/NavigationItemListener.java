// Stand-in for Navigation UI's drawer item listener: an item whose id is a destination navigates
// there and closes the drawer.
package navui;

import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import nav.NavController;

public class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    private final NavController controller;
    private final NavigationView view;

    public NavigationItemListener(NavController controller, NavigationView view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (NavController.findDestination(controller.getGraph(), item.getItemId()) == null) {
            return false;
        }
        controller.navigate(item.getItemId(), null, null);
        if (view.getParent() instanceof DrawerLayout) {
            ((DrawerLayout) view.getParent()).closeDrawers(false);
        }
        return true;
    }
}
