// Stand-in for Navigation's lookup of an activity's NavController.
package nav;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

public final class NavHelper {
    /** The controller of the activity's navigation host. */
    public static NavController findController(Activity activity) {
        for (Fragment fragment : ((FragmentActivity) activity).mFragments.mHost.mFragmentManager.fragments) {
            if (fragment instanceof NavHostFragment) {
                return ((NavHostFragment) fragment).navHostController;
            }
        }
        throw new IllegalStateException("Activity " + activity + " does not have a NavController set");
    }
}
