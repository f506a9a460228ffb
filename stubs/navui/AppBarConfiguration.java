// Stand-in for Navigation UI's AppBarConfiguration: the top-level destinations and the drawer.
package navui;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Set;

public class AppBarConfiguration {
    public final Set<Integer> topLevelDestinations;
    public final DrawerLayout openableLayout;

    public AppBarConfiguration(Set<Integer> topLevelDestinations, DrawerLayout openableLayout) {
        this.topLevelDestinations = topLevelDestinations;
        this.openableLayout = openableLayout;
    }
}
