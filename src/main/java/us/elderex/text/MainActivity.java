/*
 * Runs the app's main screen. onCreate wires the toolbar, drawer and navigation graph and installs
 * a drawer-menu handler. It then requests the Firebase messaging token, subscribes to a per-app
 * topic, optionally sets FLAG_SECURE, and starts mobile-ads initialization through a shared
 * setting manager. onSupportNavigateUp carries the navigation up logic inline: it opens the drawer
 * at a top-level destination, pops the back stack, or rebuilds a task stack from a deep link.
 * onResume shows a pending notification stored as JSON in preferences, optionally after resetting
 * the cached tables. The configuration field is filled in onCreate and read by
 * onSupportNavigateUp, so up handling depends on onCreate having run.
 */
package us.elderex.text;

import adsinit.AdsSettings;
import adsinit.InitOnBackgroundRunnable;
import adsinit.InitOnCallerRunnable;
import adsinit.MobileAdsSettingManager;
import adsinit.SettingsListener;
import appcontext.AppContextProvider;
import bundles.BundleHelper;
import checks.Intrinsics;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import initialization.InitializationCallback;
import listeners.CancelClickListener;
import listeners.CancelTouchListener;
import listeners.ImageLoadListener;
import listeners.OkTouchListener;
import listeners.RateClickListener;
import listeners.TokenSuccessListener;
import listeners.TopicSubscribeListener;
import lists.ListUtils;
import nav.IntentDeepLinkRequest;
import nav.NavController;
import nav.NavDeepLinkBuilder;
import nav.NavDestination;
import nav.NavGraph;
import nav.NavHelper;
import nav.NavHostController;
import navui.AppBarConfiguration;
import navui.DestinationListener;
import navui.NavigationItemListener;
import navui.NavigationListener;
import push.TokenStore;
import runner.TaskRunnable;
import tasks.Task;
import tasks.TaskCompletionSource;
import tuples.Pair;
import app.ui.BaseActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.internal.ads.AdExecutors;
import com.google.android.gms.internal.ads.AdFlags;
import com.google.android.gms.internal.ads.AdInitConfig;
import com.google.android.gms.internal.ads.AdLogger;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.DestinationMatcher;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

public class MainActivity extends BaseActivity {

    /**
     * Holds the top-level destination ids and the drawer layout. It is null until onCreate assigns
     * it, and onSupportNavigateUp reads it on every up press.
     */
    public AppBarConfiguration configuration;

    /**
     * Returns true when up was handled here by opening the drawer, popping, or starting a rebuilt
     * task. The superclass is consulted only when every branch leaves handled false.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        boolean handled = true;

        NavController navController = NavHelper.findController(this);
        AppBarConfiguration appBarConfiguration = this.configuration;
        Intrinsics.checkNotNullParameter(appBarConfiguration, "configuration");

        NavDestination currentDestination = navController.getCurrentDestination();
        // Up opens the drawer (outer else) only when a drawer is attached, a current destination
        // exists and it is one of the top-level ids. Every other case navigates.
        if (appBarConfiguration.openableLayout == null || currentDestination == null || !DestinationMatcher.matchDestinations(currentDestination, appBarConfiguration.topLevelDestinations)) {
            // With a single destination left there is nothing in-app to pop, so up instead starts
            // a new task at a parent. With more than one, the else branch pops.
            if (navController.getBackStackDestinationCount() == 1) {

                Activity activity = null;

                activity = navController.activity;
                Bundle extras = null;
                if (activity != null) {
                    Intent intent = activity.getIntent();
                    if (intent != null) {
                        extras = intent.getExtras();
                    }
                }
                // Stored ids mean the activity was started from an explicit deep link. When they
                // are absent, the parent-graph walk below is used.
                int[] deepLinkIds = extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null;

                if (deepLinkIds == null) {
                    NavDestination currentDestinationObj = navController.getCurrentDestination();
                    Intrinsics.checkNotNull(currentDestinationObj);
                    int currentId = currentDestinationObj.id;

                    handled = false;
                    // Walks outward through the enclosing graphs. A graph whose start destination
                    // differs from the id we came from becomes the up target; otherwise the
                    // graph's own id becomes the next child id. Example: current id 5 in graph 9
                    // (start 5), inside graph 1 (start 7): graph 9 is skipped since 5 == 5,
                    // currentId becomes 9, and graph 1 is chosen since 7 != 9. Reaching the root
                    // without a match leaves handled false.
                    for (NavGraph graph = currentDestinationObj.parent; graph != null; graph = graph.parent) {
                        int startDestId = graph.startDestinationId;
                        if (startDestId != currentId) {

                            Bundle args = new Bundle();
                            // If the launching intent carries a data URI, that intent is forwarded
                            // to the new task, together with any arguments the root graph extracts
                            // from it.
                            if (activity != null && activity.getIntent() != null &&
                                    activity.getIntent().getData() != null) {
                                args.putParcelable("android-support-nav:controller:deepLinkIntent", activity.getIntent());
                                NavGraph rootGraph = navController.graph;
                                Intrinsics.checkNotNull(rootGraph);
                                Intent intentOld = activity.getIntent();
                                Intrinsics.checkNotNullExpressionValue(intentOld, "activity!!.intent");
                                NavDestination.DestinationArgs matching = rootGraph.matchDeepLink(new IntentDeepLinkRequest(intentOld));
                                if (matching != null) {
                                    args.putAll(matching.destination.addInDefaultArgs(matching.matchingArgs));
                                }
                            }

                            NavDeepLinkBuilder builder = new NavDeepLinkBuilder(navController);
                            // The builder's list is cleared first, so the started task targets
                            // only the chosen graph.
                            builder.destinations.clear();
                            NavDeepLinkBuilder.PendingDestination pendingDestination =
                                    new NavDeepLinkBuilder.PendingDestination(graph.id, null);
                            builder.destinations.add(pendingDestination);
                            if (builder.graph != null) {
                                builder.verifyAllDestinations();
                            }

                            builder.intent.putExtra("android-support-nav:controller:deepLinkExtras", args);
                            NavDeepLinkBuilder nav = builder;
                            // Starts the rebuilt stack and finishes this activity so it does not
                            // stay beneath the new task.
                            nav.createTaskStackBuilder().startActivities();
                            if (activity != null) {
                                activity.finish();
                            }
                            handled = true;
                            break;
                        }
                        currentId = graph.id;
                    }
                } else if (navController.deepLinkHandled) {
                    Intrinsics.checkNotNull(activity);
                    Intent intent = activity.getIntent();
                    Bundle extras1 = intent.getExtras();
                    Intrinsics.checkNotNull(extras1);

                    int[] deepLinkIdsArray = extras1.getIntArray("android-support-nav:controller:deepLinkIds");
                    Intrinsics.checkNotNull(deepLinkIdsArray);
                    ArrayList<Integer> deepLinkIdsList = new ArrayList<>(deepLinkIdsArray.length);
                    for (int id : deepLinkIdsArray) {
                        deepLinkIdsList.add(id);
                    }

                    // Load the deep link args (if there is any)
                    ArrayList<Bundle> deepLinkArgsList = extras1.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");

                    // Both lists are popped from the end. An empty list throws instead of yielding
                    // a default.
                    if (deepLinkIdsList.isEmpty()) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    // The last id is the deep-link target; the remaining ids form the new stack.
                    // Example: ids [1, 4, 8] give destId 8 and a stack of [1, 4].
                    int destId = deepLinkIdsList.remove(ListUtils.lastIndex(deepLinkIdsList));
                    if (deepLinkArgsList != null) {
                        if (deepLinkArgsList.isEmpty()) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        // Removing the last args keeps the args list aligned index for index with
                        // the shortened id list, and the loop below relies on that.
                        Bundle deepLinkArgs = deepLinkArgsList.remove(ListUtils.lastIndex(deepLinkArgsList));
                    }
                    // A single-entry id list leaves no ancestors to rebuild, so up is not handled.
                    if (!deepLinkIdsList.isEmpty()) {
                        NavDestination node = NavController.findDestination(navController.getGraph(), destId);
                        // A graph target is resolved to its start destination before being
                        // compared with the current one.
                        if (node instanceof NavGraph) {
                            destId = NavGraph.Companion.findStartDestination((NavGraph) node).id;
                        }

                        NavDestination currDestination = navController.getCurrentDestination();
                        // The stack is rebuilt only while the current destination is still the
                        // deep-link target. After moving elsewhere, handled stays false.
                        if (currDestination != null && destId == currDestination.id) {

                            NavDeepLinkBuilder builder = new NavDeepLinkBuilder(navController);
                            Pair<String, android.content.Intent>[] pairs = new Pair[1];
                            // The original intent is carried under the deep-link intent key and
                            // merged below with any extras saved at the first launch.
                            pairs[0] = new Pair("android-support-nav:controller:deepLinkIntent", intent);
                            Bundle intentArgs = BundleHelper.bundleOf(pairs);

                            Bundle deepLinkExtras = extras1.getBundle("android-support-nav:controller:deepLinkExtras");
                            if (deepLinkExtras != null) {
                                intentArgs.putAll(deepLinkExtras);
                            }
                            builder.intent.putExtra("android-support-nav:controller:deepLinkExtras", intentArgs);
                            NavDeepLinkBuilder nav = builder;

                            int index = 0;
                            for (Object entry : deepLinkIdsList) {
                                int index2 = index + 1;
                                // index starts at 0 and only grows, so this guard fires only if it
                                // wraps past Integer.MAX_VALUE.
                                if (index < 0) {
                                    throw new ArithmeticException("Index overflow has happened.");
                                }
                                int id = (Integer) entry;
                                // Args are read at the same index as the id. A null args list
                                // gives every destination null arguments.
                                Bundle args = deepLinkArgsList != null ?
                                        deepLinkArgsList.get(index) : null;
                                NavDeepLinkBuilder.PendingDestination pendingDestination =
                                        new NavDeepLinkBuilder.PendingDestination(id, args);
                                nav.destinations.add(pendingDestination);
                                if (nav.graph != null) {
                                    nav.verifyAllDestinations();
                                }
                                index = index2;
                            }
                            nav.createTaskStackBuilder().startActivities();
                            activity.finish();
                            handled = true;
                        } else {
                            handled = false;
                        }
                    } else {
                        handled = false;
                    }
                } else {
                    handled = false;
                }
            } else {
                // More than one destination: up is a plain pop. An empty back queue means there is
                // nothing to pop.
                if (navController.backQueue.isEmpty()) {
                    handled = false;
                } else {
                    NavDestination currentDestinationObj = navController.getCurrentDestination();
                    Intrinsics.checkNotNull(currentDestinationObj);
                    int currentId = currentDestinationObj.id;
                    // Pops the current destination inclusively. The && short-circuits, so
                    // listeners are notified only after a pop that succeeded.
                    if (navController.popBackStackInternal(currentId, true, false) && navController.dispatchOnDestinationChanged()) {
                        handled = true;
                    } else {
                        handled = false;
                    }
                }
            }
        } else {
            appBarConfiguration.openableLayout.open();
            handled = true;
        }
        // handled != false is simply handled; the superclass runs only when nothing above handled
        // the press.
        return (handled != false) || super.onSupportNavigateUp();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Order matters: configuration is built before the listeners that capture it. The ads block
     * comes last because it may return early, and anything placed after it would be skipped when
     * ads are already initializing or initialized.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.getDelegate().setSupportActionBar(toolbar);
        final DrawerLayout drawerLayout = this.findViewById(R.id.drawer_layout);

        // A positive resource value switches the drawer to right-to-left.
        if (this.getResources().getInteger(R.integer.is_urdu_slide) > 0) {
            drawerLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        final NavigationView navigationView = this.findViewById(R.id.nav_view);
        // Every drawer entry id is registered as top level, which onSupportNavigateUp checks to
        // decide whether up opens the drawer.
        HashSet<Integer> topLevelIds = new HashSet<>();
        int[] IDs = new int[]{R.id.nav_home, R.id.nav_grid, R.id.nav_favorites, R.id.nav_share, R.id.nav_moreapps,
                R.id.nav_rate, R.id.nav_exit};
        int index = 0;

        for (int count = IDs.length; index < count; ++index) {
            topLevelIds.add(IDs[index]);
        }

        this.configuration = new AppBarConfiguration(topLevelIds, drawerLayout);

        // Reaches the host fragment through the activity's fragment manager. Its controller is
        // null until the fragment has created it, and the check below turns that case into an
        // exception.
        NavHostFragment hostFragment = (NavHostFragment) mFragments.mHost.mFragmentManager.findFragmentById(R.id.nav_host_fragment);
        NavHostController navController = hostFragment.navHostController;
        if (navController == null) {
            throw new IllegalStateException("NavController is not available before onCreate()");
        }

        AppBarConfiguration appBarConfiguration = this.configuration;
        Intrinsics.checkNotNullParameter(appBarConfiguration, "configuration");

        // Two destination listeners are attached: one with this activity and the configuration,
        // and one holding the drawer view weakly so the controller does not keep the view alive.
        navController.addOnDestinationChangedListener(new NavigationListener(this, appBarConfiguration));
        Intrinsics.checkNotNullParameter(navigationView, "navigationView");
        // The view keeps one item listener, so the anonymous listener set further down replaces
        // this one.
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(navController, navigationView));

        WeakReference<NavigationView> reference = new WeakReference(navigationView);
        navController.addOnDestinationChangedListener(new DestinationListener(reference, navController));


        Menu menu = navigationView.getMenu();
        // Favorites becomes visible only when the flag is positive; otherwise it keeps the
        // visibility set in the menu resource.
        if (this.getResources().getInteger(R.integer.is_allowed_favorite) > 0) {
            menu.findItem(R.id.nav_favorites).setVisible(true);
        }
        menu.findItem(R.id.nav_home).setChecked(true);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public final boolean onNavigationItemSelected(MenuItem itemRec) {
                int id = itemRec.getItemId();
                MainActivity activity = MainActivity.this;

                switch (id) {
                    default:
                        // Home and any other item
                        drawerLayout.closeDrawers(false);
                        return true;
                    case R.id.nav_grid:
                        // Grid: restart this activity without animation
                        Activity gridActivity = activity;
                        // Reusing getIntent() carries the original launch extras into the new
                        // instance.
                        Intent intent1 = gridActivity.getIntent();
                        gridActivity.finish();
                        gridActivity.overridePendingTransition(0, 0);
                        gridActivity.startActivity(intent1);
                        gridActivity.overridePendingTransition(0, 0);
                        return true;
                    case R.id.nav_favorites:
                        // Favourite
                        drawerLayout.closeDrawers(false);
                        navController.navigate(R.id.nav_fav_grid, null, null);
                        return true;
                    case R.id.nav_share:
                        // Share
                        drawerLayout.closeDrawers(false);

                        // Share App
                        MainActivity shareActivity = activity;
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("android.intent.extra.SUBJECT", shareActivity.getResources().getString(R.string.app_name));
                        // The share text is the localized note followed by a store listing address
                        // built from this package name.
                        intent.putExtra("android.intent.extra.TEXT", shareActivity.getResources().getString(R.string.note_share_app) + " : http://play.google.com/store/apps/details?id=" + shareActivity.getPackageName());
                        intent.setType("text/plain");
                        MainActivity sender = shareActivity;
                        sender.startActivity(Intent.createChooser(intent, "Share using : "));
                        return false;
                    case R.id.nav_exit:
                        // Exit
                        drawerLayout.closeDrawers(false);
                        activity.finish();
                        return false;
                    case R.id.nav_moreapps:
                        // More Apps
                        drawerLayout.closeDrawers(false);
                        // The address comes from a string resource, and ACTION_VIEW leaves the
                        // choice of app to the system.
                        String url = activity.getResources().getString(R.string.link_moreapps);
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(browserIntent);
                        return false;
                    case R.id.nav_rate:
                        // Rate Us
                        drawerLayout.closeDrawers(false);
                        MainActivity rateActivity = activity;
                        rateActivity.getClass();
                        // The dialog is configured by writing the builder's parameter fields
                        // directly. The positive button goes to RateClickListener with this
                        // activity, and the negative one to CancelClickListener.
                        AlertDialog.Builder builder = new AlertDialog.Builder(rateActivity);
                        builder.P.mMessage = rateActivity.getString(R.string.note_rate_body);
                        builder.P.mPositiveButtonText = rateActivity.getString(R.string.action_rate);
                        builder.P.mPositiveButtonListener = new RateClickListener(rateActivity);
                        builder.P.mNegativeButtonText = rateActivity.getString(R.string.note_cancel);
                        builder.P.mNegativeButtonListener = new CancelClickListener();
                        builder.create();
                        AlertDialog rateDialog = builder.create();
                        rateDialog.show();
                        return false;
                }
            }
        });

        FirebaseMessaging messaging;
        // getInstance runs under a lock on the class, so concurrent callers serialize on the
        // shared instance.
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(AppContextProvider.getDefault());
        }
        TokenStore tokenStore = messaging.iid;
        Task tokenTask;
        // With a token store present its task is used. Otherwise a completion source is finished
        // by a runnable on the messaging init executor. Either way the listener below attaches to
        // a single Task.
        if (tokenStore != null) {
            tokenTask = tokenStore.getTokenTask();
        } else {
            TaskCompletionSource source = new TaskCompletionSource<>();
            TaskRunnable runnable = new TaskRunnable(messaging, source);
            messaging.initExecutor.execute(runnable);
            tokenTask = source.task;
        }
        tokenTask.addListener(new TokenSuccessListener(MainActivity.this));

        final String topic;
        // The topic is the string resource with the numeric app id appended. For example, a prefix
        // "news_" and id 42 give "news_42".
        topic = this.getResources().getString(R.string.fcm_reg_topic) + this.getResources().getInteger(R.integer.app_id);
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(AppContextProvider.getDefault());
        }
        TopicSubscribeListener subscribeListener;
        subscribeListener = new TopicSubscribeListener(topic);
        messaging.subscribeToTopic(topic).addListener(subscribeListener);

        // Only the exact value 1 enables this, unlike the > 0 checks used for the other resource
        // flags.
        if (this.getResources().getInteger(R.integer.is_screen_locked) == 1) {
            // Passing FLAG_SECURE as both value and mask sets only that bit, which blocks screenshots
            // and recent-apps previews.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // The callback's completion does nothing; it is queued only so the manager has a callback
        // to notify, and onCreate does not wait for it.
        InitializationCallback callback = new NoOpCallback();
        final Context context = this;
        MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
        Object lock = manager.lock;
        // The lock makes the state check atomic. If initialization is in progress, the callback is
        // queued and onCreate returns. If it has finished, onCreate returns at once. Only a caller
        // that finds neither state marks initializing and continues to the setup below.
        synchronized (lock) {
            if (manager.isInitializing) {
                manager.pendingCallbacks.add(callback);
                return;
            }

            if (manager.isInitialized) {
                manager.getInitializationStatus();
                return;
            }

            manager.isInitializing = true;
            manager.pendingCallbacks.add(callback);
        }

        Object settingLock = manager.settingLock;
        synchronized (settingLock) {
            // The labelled block lets each strategy break out, so exactly one of background,
            // handler or calling-thread initialization starts.
            initialization:
            {
                // A RemoteException while connecting is logged, and initialization still continues
                // to the flag checks below.
                try {
                    manager.connectSettingManager(context);
                    manager.settingManager.setInitializationListener(new SettingsListener(manager));
                    manager.settingManager.setAdapterCreator(new AdapterCreator());
                    manager.requestConfiguration.getClass();
                    manager.requestConfiguration.getClass();
                } catch (RemoteException e) {
                    AdLogger.error("MobileAdsSettingManager initialization failed", e);
                }

                AdFlags.initialize(context);
                // Background start requires both the config value and the stored flag to be true.
                if ((Boolean) AdInitConfig.initOnBackground.get()) {
                    Boolean backgroundEnabled = (Boolean) AdsSettings.instance.flags.get(AdFlags.backgroundInit);
                    if (backgroundEnabled) {
                        AdLogger.debug("Initializing on bg thread");
                        Executor backgroundExecutor = AdExecutors.background;
                        Runnable backgroundInit = new InitOnBackgroundRunnable(manager, context);
                        backgroundExecutor.execute(backgroundInit);
                        break initialization;
                    }
                }

                // The second choice posts initialization through the handler executor after its
                // own pair of checks.
                if ((Boolean) AdInitConfig.initOnHandler.get()) {
                    Boolean handlerEnabled = (Boolean) AdsSettings.instance.flags.get(AdFlags.backgroundInit);
                    if (handlerEnabled) {
                        Executor handlerExecutor = AdExecutors.handler;
                        Runnable handlerInit = new InitOnCallerRunnable(manager, context);
                        handlerExecutor.execute(handlerInit);
                        break initialization;
                    }
                }

                // Fallback when neither executor path was taken: initialization runs synchronously
                // on this thread.
                AdLogger.debug("Initializing on calling thread");
                manager.startInitialization(context);
            }
        }

    }

    /**
     * Returns true without adding items here, so no menu entries come from this activity.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Shows at most one pending notification per resume. The saved JSON is removed from
     * preferences before parsing, so a payload that fails is discarded instead of retried on the
     * next resume.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // A missing key yields the empty default, which skips the whole block.
        String notification_data = BaseActivity.sApiHelper.prefs.getString("notification_data", "");
        if (!notification_data.isEmpty()) {
            BaseActivity.sApiHelper.remove("notification_data");
            try {
                JSONObject notificationData = new JSONObject(notification_data);
                // title and message are required, and getString throws JSONException when either
                // is absent; that exception is caught below. link and image are optional and stay
                // null when absent.
                String title = notificationData.getString("title");
                String message = notificationData.getString("message");
                String link = null;
                if (notificationData.has("link")) {
                    link = notificationData.getString("link");
                }
                String image = null;
                if (notificationData.has("image")) {
                    image = notificationData.getString("image");
                }
                // remove_cache defaults to "yes". Any non-empty value triggers the table reset
                // below; only an explicit empty string skips it.
                String remove_cache = "yes";
                if (notificationData.has("remove_cache")) {
                    remove_cache = notificationData.getString("remove_cache");
                }
                BaseActivity.sApiHelper.remove("notification_data");

                // Drops and recreates the item and category tables with the same schema
                // SplashActivity uses, which empties their cached rows.
                if (!remove_cache.isEmpty()) {
                    SQLiteDatabase db = dbHelper.getReadableDatabase();
                    db.execSQL("DROP TABLE IF EXISTS item");
                    db.execSQL("CREATE TABLE IF NOT EXISTS `item` (`id`\tINTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,`app_id`\tINTEGER NOT NULL DEFAULT 0,`item_id`\tINTEGER NOT NULL DEFAULT 0,`parent_id`\tINTEGER NOT NULL DEFAULT 0,`application_id`\tINTEGER NOT NULL DEFAULT 0,`title`\tTEXT NOT NULL DEFAULT '',`description`\tTEXT NOT NULL DEFAULT '',`description2`\tTEXT NOT NULL DEFAULT '',`category_id`\tINTEGER NOT NULL DEFAULT 0,`type`\tINTEGER NOT NULL DEFAULT 'image',`src_type`\tINTEGER NOT NULL DEFAULT 'src',`src`\tINTEGER NOT NULL DEFAULT '',`download_count`\tINTEGER NOT NULL DEFAULT 0,`like_count`\tINTEGER NOT NULL DEFAULT 0,`access_count`\tINTEGER NOT NULL DEFAULT 0,`file_size`\tINTEGER NOT NULL DEFAULT 0,`count_child`\tINTEGER NOT NULL DEFAULT 0,'order'\tINTEGER NOT NULL DEFAULT 0);");
                    db.execSQL("DROP TABLE IF EXISTS category");
                    db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id`\tINTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,`category_id` INTEGER NOT NULL DEFAULT 0,`application_id`\tINTEGER NOT NULL DEFAULT 0,`parent_id`\tINTEGER NOT NULL DEFAULT 0,`type` TEXT NOT NULL DEFAULT 'static',`name` TEXT NOT NULL DEFAULT '',`image` TEXT NOT NULL DEFAULT '',`count_child` INTEGER NOT NULL DEFAULT 0,'order'\tINTEGER NOT NULL DEFAULT 0);");
                }

                // The dialog uses the notify_alert layout; the text, image and both buttons are
                // looked up inside it.
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.notify_alert);
                dialog.setTitle(title);
                View notifyText = dialog.findViewById(R.id.text);
                View cancelButton = dialog.findViewById(R.id.btn_cancel);
                View okButton = dialog.findViewById(R.id.btn_ok);

                ((TextView) notifyText).setText(message);
                // The image loader is configured here each time an image is present. The options
                // cache in memory and on disk, wait 5 ms before loading, and decode to RGB_565,
                // which uses two bytes per pixel instead of four for ARGB_8888.
                if (image != null && !image.isEmpty()) {
                    ImageView imageView = dialog.findViewById(R.id.image);
                    ImageLoader imageLoader = ImageLoader.getInstance();
                    imageLoader.init(new ImageLoaderConfiguration.Builder(this).build());
                    DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
                    options.cacheInMemory(true);
                    options.cacheOnDisk(true);
                    options.delayBeforeLoading(5);
                    options.bitmapConfig(Bitmap.Config.RGB_565);
                    options.resetViewBeforeLoading(true);
                    options.displayer(new SimpleBitmapDisplayer());
                    DisplayImageOptions options2 = options.build();
                    ImageLoadListener listener = new ImageLoadListener();
                    imageLoader.displayImage(image, new ImageViewAware(imageView), options2, listener, null);
                }

                // Both buttons react to touches, not clicks. The ok listener also receives
                // remove_cache and link.
                cancelButton.setOnTouchListener(new CancelTouchListener(dialog));
                okButton.setOnTouchListener(new OkTouchListener(this, remove_cache, link, dialog));
                dialog.show();
            } catch (Throwable t) {
                Log.e("My App", "Could not parse malformed JSON: \"" + t.toString() + "\"");
            }
        }
    }
}
