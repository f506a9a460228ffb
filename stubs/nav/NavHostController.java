// Stand-in for Navigation's NavHostController: the controller a NavHostFragment owns.
package nav;

import android.app.Activity;

public class NavHostController extends NavController {
    public NavHostController(Activity activity) {
        super(activity);
    }
}
