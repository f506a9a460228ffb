/*
 * Shows the splash screen. It initializes the StartApp SDK with that SDK's splash disabled, drops
 * and recreates the cached item and category tables, and after a delay of timeoutMs rewrites the
 * configured items URL into an API URL. A URL with a category path is passed to
 * ContentActions.loadCategories with MainActivity as the target; any other URL goes to
 * openMainWithItems.
 */
package us.elderex.text;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import app.ads.ContentActions;
import app.ui.BaseActivity;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SplashActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = this.getResources().getString(R.string.startapp_app_id);
        StartAppSDK.init(this, appId, false);
        StartAppAd.disableSplash();
        this.setContentView(R.layout.splash);

        this.getApplicationContext();
        // The tables are recreated empty on every launch, before any content request starts.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.execSQL("DROP TABLE IF EXISTS item");
        db.execSQL("CREATE TABLE IF NOT EXISTS `item` (`id`\tINTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,`app_id`\tINTEGER NOT NULL DEFAULT 0,`item_id`\tINTEGER NOT NULL DEFAULT 0,`parent_id`\tINTEGER NOT NULL DEFAULT 0,`application_id`\tINTEGER NOT NULL DEFAULT 0,`title`\tTEXT NOT NULL DEFAULT '',`description`\tTEXT NOT NULL DEFAULT '',`description2`\tTEXT NOT NULL DEFAULT '',`category_id`\tINTEGER NOT NULL DEFAULT 0,`type`\tINTEGER NOT NULL DEFAULT 'image',`src_type`\tINTEGER NOT NULL DEFAULT 'src',`src`\tINTEGER NOT NULL DEFAULT '',`download_count`\tINTEGER NOT NULL DEFAULT 0,`like_count`\tINTEGER NOT NULL DEFAULT 0,`access_count`\tINTEGER NOT NULL DEFAULT 0,`file_size`\tINTEGER NOT NULL DEFAULT 0,`count_child`\tINTEGER NOT NULL DEFAULT 0,'order'\tINTEGER NOT NULL DEFAULT 0);");
        db.execSQL("DROP TABLE IF EXISTS category");
        db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id`\tINTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,`category_id` INTEGER NOT NULL DEFAULT 0,`application_id`\tINTEGER NOT NULL DEFAULT 0,`parent_id`\tINTEGER NOT NULL DEFAULT 0,`type` TEXT NOT NULL DEFAULT 'static',`name` TEXT NOT NULL DEFAULT '',`image` TEXT NOT NULL DEFAULT '',`count_child` INTEGER NOT NULL DEFAULT 0,'order'\tINTEGER NOT NULL DEFAULT 0);");

        final SplashActivity activity = this;
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                String url = activity.getResources().getString(R.string.items_url);

                int id = 0;
                // These are plain substring replacements applied in this order. Example:
                // host/administrator/item/?application_id={app_id} becomes
                // host/index.php/api/app/items/?app_id={app_id}, and with app id 42 the next step
                // gives ?app_id=42.
                url = url.replace("application_id", "app_id");
                url = url.replace("category_id", "cat_id");
                url = url.replace("administrator/", "index.php/api/");
                url = url.replace("/item/", "/app/items/");

                url = url.replace("{app_id}", activity.getResources().getInteger(R.integer.app_id) + "");

                Pattern pattern = Pattern.compile("/category/");
                Matcher matcher = pattern.matcher(url);
                // A category path selects the category loader instead of the items loader.
                if (matcher.find()) {
                    url = url.replace("/category/", "/app/cats/");
                    Uri uri = Uri.parse(url);
                    // Integer.parseInt throws NumberFormatException when the URL has no app_id
                    // value or a non-numeric one, and nothing in this runnable catches it.
                    id = Integer.parseInt(uri.getQueryParameter("app_id"));
                    ContentActions.loadCategories(url, id, activity.getApplicationContext(), MainActivity.class);
                } else {
                    pattern = Pattern.compile("cat_id=");
                    matcher = pattern.matcher(url);

                    Pattern pattern_app = Pattern.compile("app_id=");
                    Matcher matcher_app = pattern_app.matcher(url);

                    if (matcher_app.find()) {
                        // Only a URL holding both app_id= and cat_id= is switched from the
                        // app-wide items path to the per-category items path.
                        if (matcher.find()) {
                            url = url.replace("/app/items/", "/cat/items/");
                        }
                    }

                    Uri uri = Uri.parse(url);
                    id = Integer.parseInt(uri.getQueryParameter("app_id"));
                    ContentActions.openMainWithItems(url, id, activity.getApplicationContext());
                }
            }
        }, timeoutMs);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
