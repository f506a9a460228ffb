/*
 * Static actions behind the item and category screens: copying, saving and sharing support,
 * favorites, and loading content. The three loaders follow one pattern: count matching rows in a
 * local ItemDatabaseHelper, and if there are any, write them as JSON to BaseActivity.sApiHelper
 * and open the next screen. With no rows and no network they open InternetActivity; otherwise they
 * POST to base_url, store the "data" array of the answer, and run again when rows arrived, so the
 * stored-data branch takes over. Several actions also show ads through AdManager or StartAppAd,
 * and AppGlobals carries the item list and action counter used by other screens.
 */
package app.ads;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import nav.NavHelper;
import app.ui.AppGlobals;
import app.ui.BaseActivity;
import us.elderex.text.InternetActivity;
import us.elderex.text.MainActivity;
import us.elderex.text.R;

/**
 * Has no fields; its static methods share state only through AppGlobals, AdManager and
 * BaseActivity.sApiHelper.
 */
public final class ContentActions {

    // copies a given text/url to clipboard, and shows a toast about it
    public static void copyToClipboard(Context ctx, String to_copy) {
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label only describes the clip; what gets pasted is to_copy.
        ClipData clip = ClipData.newPlainText("Text Label", to_copy);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(ctx,ctx.getString(R.string.note_done_copy),Toast.LENGTH_SHORT).show();
        // Each copy also shows the AdManager interstitial, after the toast.
        AdManager.showInterstitial(ctx, AdManager.interstitialAd);
    }

    // saves an image to phone
    public static void saveImage(Context ctx, Bitmap image) {

        String fname;
        // The dir_name resource with its spaces removed names the folder, e.g. "My Pics" becomes
        // "MyPics".
        String extra_dir = ctx.getString(R.string.dir_name);
        extra_dir = extra_dir.replace(" ", "");
        // Below API 30 this path under the external storage root is used as is.
        String directory = Environment.getExternalStorageDirectory().toString()+"/"+ extra_dir;

        if(Build.VERSION.SDK_INT >= 30) {
            File dest_dir;
            if (Build.VERSION.SDK_INT >= 30) {
                // From API 30 the folder lies under the public Documents directory and is created
                // when missing.
                dest_dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + extra_dir);
            } else {
                dest_dir = new File(Environment.getExternalStorageDirectory() + "/" + extra_dir);
            }
            directory = ((dest_dir.exists() || dest_dir.mkdirs()) ? dest_dir : null).toString();
        }

        File file = new File (directory);
        // The result is not checked; if the folder still does not exist, createNewFile below
        // throws and the catch shows the error toast.
        file.mkdirs();
        // File names are the save time in milliseconds plus ".jpg", e.g. "1765962000123.jpg", so a
        // new save does not replace an image saved earlier.
        fname = System.currentTimeMillis() + "" + ".jpg";
        File dest = new File(file, fname);
        // Two saves within the same millisecond share a name, and the later one replaces the
        // earlier file.
        if (dest.exists ()) dest.delete ();
        try {
            dest.createNewFile();
            FileOutputStream out = new FileOutputStream(dest);
            // JPEG at quality 90; the stream is flushed and closed before the scan broadcast, so
            // the scanned file is complete.
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            // The media scan broadcast, carrying a file URI of the saved image, makes it show up
            // in gallery apps.
            Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".provider", dest);
            i.setData(Uri.fromFile(dest));
            ctx.sendBroadcast(i);
            // The success toast shows only after the file is written and the scan requested.
            Toast.makeText(ctx,ctx.getString(R.string.item_save_success),Toast.LENGTH_SHORT).show();
        }
        catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(ctx,ctx.getString(R.string.item_save_error)+e.toString(),Toast.LENGTH_SHORT).show();
        }
    }

    // sets an item as a favorite, or removes it from favorites
    public static void toggleFavorite(Context ctx, ItemDatabaseHelper db, int app_id, JSONObject single_item) {
        try {
            // A missing or non-integer item_id throws JSONException before the database is
            // touched, ending in the error toast; otherwise a zero favorite count adds the item
            // and a positive one removes it.
            if (!(db.countFavorites(app_id, single_item.getInt("item_id")) > 0)) { // add to favs
                // The whole item JSON is handed over to be stored as the favorite.
                db.insertFavorite(app_id, single_item);
                Toast.makeText(ctx,ctx.getString(R.string.item_save_fav),Toast.LENGTH_SHORT).show();
            }
            else { // remove from favs
                // Removal goes by app_id and item_id only, so the item's other fields play no
                // part.
                db.deleteFavorite(app_id, single_item.getInt("item_id"));
                Toast.makeText(ctx,ctx.getString(R.string.item_remove_fav),Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(ctx,ctx.getString(R.string.item_save_error),Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * AppGlobals.adActionCount is a shared action counter. With action_ad_lap 3, calls 3, 6 and 9
     * show a StartApp ad first. The toggle runs either way. A lap of 0 throws ArithmeticException.
     */
    public static void toggleFavoriteWithAd(Context ctx, ItemDatabaseHelper db, int app_id, JSONObject single_item) {
        AppGlobals.adActionCount++;
        if (AppGlobals.adActionCount % ctx.getResources().getInteger(R.integer.action_ad_lap) == 0) {
            StartAppAd.showAd(ctx);
            toggleFavorite(ctx, db, app_id, single_item);
        }
        else {
            toggleFavorite(ctx, db, app_id, single_item);
        }
    }

    public static void requestSaveImage(Context ctx, Activity a, Bitmap image) {
        // if its android 11, simply check for ad and show, else request permission, and call saveImage() to actually save it after it
        if(Build.VERSION.SDK_INT >= 30) {
            if( AdManager.startAppAd != null){
                AdManager.startAppAd.showAd();
                // The save happens only in onVideoCompleted, so a video not watched to the end
                // saves nothing.
                AdManager.startAppAd.setVideoListener(new VideoListener() {
                    @Override
                    public void onVideoCompleted() {
                        AdManager.loadStartAppRewardAd(ctx);
                        saveImage(ctx, image);
                    }
                });
            }
            else {
                // With no loaded StartApp ad the image is saved at once, with no ad shown.
                saveImage(ctx, image);
            }
        }
        else {
            // Both storage permissions are requested together;
            // SaveImagePermissionCallback.onGranted runs only when all of them are granted.
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            String rationale = ctx.getString(R.string.note_permission_required);
            Permissions.Options options  = new Permissions.Options();
            options.setRationaleDialogTitle(ctx.getString(R.string.note_info));
            options.setSettingsDialogTitle(ctx.getString(R.string.note_warning));
            PermissionHandler callback = new SaveImagePermissionCallback(ctx,image);
            // The activity a hosts the permission prompt and its dialogs; ctx supplies the strings
            // and goes to the callback.
            Permissions.check(a,perms,rationale,options,callback);
        }
    }

    public static void showSlidePager(Activity a, int item_position, int loader_id) {
        Bundle args = new Bundle();
        // right-to-left slides are shown mirrored, so the position is mirrored too
        if (a.getResources().getInteger(R.integer.is_urdu_slide) > 0) {
            // Example: with 10 items, position 0 becomes 9 and position 9 becomes 0.
            item_position = AppGlobals.items.length() - (item_position+1);
        }
        // The same key carries the start position in the intents this class starts.
        args.putInt("us.elderex.text.universalimageloader.IMAGE_POSITION", item_position);
        // loader_id is passed to navigate as the destination or action id, with null navigation
        // options.
        NavHelper.findController(a).navigate(loader_id, args, null);
    }

    /**
     * Opens MainActivity with all category 0 items of app_id; when none are stored it fetches
     * them, and BrowseItemsListener calls this method again after storing them.
     */
    public static void openMainWithItems(String base_url, int app_id, Context ctx) {
        RequestQueue queue = Volley.newRequestQueue(ctx);
        ItemDatabaseHelper db = new ItemDatabaseHelper(ctx);
        db.sortColumn = ctx.getString(R.string.item_order);
        db.sortDirection = ctx.getString(R.string.item_sorting);
        // Category 0 is counted here, and BrowseItemsListener checks the same category before
        // reloading.
        int item_rows = db.countItems(app_id, 0);
        if(item_rows>0) {
            Log.e("IN DB","------------");
            JSONArray items = db.getItems(app_id,0,0);
            // Closed once the items are read; in the fetch branch the helper stays open for
            // BrowseItemsListener, which closes it.
            db.close();

            // The old itemsData entry is removed and committed before the new one is written.
            BaseActivity.sApiHelper.remove("itemsData");
            SharedPreferences.Editor editor = BaseActivity.sApiHelper.editor;
            editor.putString("itemsData",items.toString());
            // commit writes synchronously, before the activity is started.
            editor.commit();

            // open the next activity and pass in the items json data for browsing
            // forward the image position
            Intent intent = new Intent(ctx, MainActivity.class);
            // MainActivity is always started at position 0.
            intent.putExtra("us.elderex.text.universalimageloader.IMAGE_POSITION", 0);
            // NEW_TASK is required because ctx may not be an activity, e.g. the application
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } else {
            // With no rows and no network, InternetActivity opens and nothing is fetched.
            if (!ConnectivityHelper.isNetworkAvailable(ctx)) {
                Intent intent = new Intent(ctx, InternetActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
            } else {
                // The open helper db is handed to the listener, which inserts into it.
                BrowseItemsListener listener = new BrowseItemsListener(db, app_id, base_url, ctx);
                BrowseErrorListener errorListener = new BrowseErrorListener(ctx);
                BrowseItemsRequest jsonReq = new BrowseItemsRequest(base_url, listener, errorListener);
                // A new request queue is made on each call; the request runs asynchronously and
                // this method returns at once.
                queue.add(jsonReq);
            }
        }
    }

    /**
     * Like openMainWithItems but for one category: the stored items go into itemsData and
     * AppGlobals.items, and the slide pager opens at item_position through loader_id.
     */
    public static void loadItems(String base_url, int category_id, int app_id, Activity a, int item_position, int loader_id) {
        Context ctx = a.getBaseContext();
        RequestQueue queue = Volley.newRequestQueue(ctx);
        ItemDatabaseHelper db = new ItemDatabaseHelper(ctx);
        db.sortColumn = ctx.getString(R.string.item_order);
        db.sortDirection = ctx.getString(R.string.item_sorting);
        // The count is per category, unlike openMainWithItems, which always counts category 0.
        int item_rows = db.countItems(app_id, category_id);
        // open from pre-calculated data inside the db
        if(item_rows>0) {
            // get a list sorted by the order
            JSONArray items = db.getItems(app_id,category_id,0);
            db.close(); // [IMPORTANT!] close the db connection ASAP

            // The remove commits at once; the new value is committed after the optional reversal.
            BaseActivity.sApiHelper.remove("itemsData");
            // With is_urdu_slide equal to 1 the list is stored reversed, e.g. items A, B, C become
            // C, B, A, to go with the mirrored position in showSlidePager.
            if( ctx.getResources().getInteger(R.integer.is_urdu_slide) == 1){
                JSONArray all = new JSONArray();
                for (int i = items.length()-1; i >=0 ; i--) {
                    try {
                        all.put(items.getJSONObject(i));
                    } catch (JSONException e) {
                        // entries that can't be read are skipped
                    }
                }
                items = all;
            }
            SharedPreferences.Editor editor = BaseActivity.sApiHelper.editor;
            editor.putString("itemsData",items.toString());
            editor.commit();
            // Must be set before showSlidePager, which reads its length to mirror the position.
            AppGlobals.items = items;
            // show the stored items in the slide pager at the given position
            showSlidePager(a, item_position, loader_id);
        } else {
            // get data first via the API
            if (!ConnectivityHelper.isNetworkAvailable(ctx)) {
                Intent intent = new Intent(ctx, InternetActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
            } else
            {
                // The anonymous listener captures db, a and the arguments, so the reload repeats
                // this exact call.
                Response.Listener<String> listener = new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            JSONArray items = json.getJSONArray("data");
                            // now insert the items data in local sqlite db
                            db.insertItems(app_id,items);
                            // An empty answer stores no rows, and reloading would only fetch again.
                            if (items.length() > 0) {
                                ContentActions.loadItems(base_url, category_id, app_id, a, item_position, loader_id); // reload the parent activity
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or has no data array, ends here with a long
                            // toast and no reload.
                            String errMsg = "Unexpected browseItems Response : " + e.toString();
                            Toast.makeText(ctx,errMsg,Toast.LENGTH_LONG).show();
                        }
                    }
                };

                // setup the error listener
                Response.ErrorListener errorListener = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures end in a long toast with Volley's error text;
                        // nothing is retried.
                        String errMsg = "Error in browseItems : " + error.toString();
                        Toast.makeText(ctx,errMsg,Toast.LENGTH_LONG).show();
                    }
                };

                // request the items from the API, sending the API credentials as a POST form body
                StringRequest jsonReq = new StringRequest(Request.Method.POST, base_url, listener, errorListener) {
                    @Override
                    public final Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> post_params = new HashMap<String, String>();
                        post_params.put("api_email", "api-user@mail.example");
                        post_params.put("api_password", "API_PASSWORD");
                        return post_params;
                    }
                };
                queue.add(jsonReq);
            }
        }
    }

    /**
     * Loads the categories of app_id, or of every app when app_id is 0, and opens the activity
     * class a after storing them as catData.
     */
    public static void loadCategories(String base_url, int app_id, Context ctx, Class<? extends Activity> a) {
        RequestQueue queue = Volley.newRequestQueue(ctx);
        ItemDatabaseHelper db = new ItemDatabaseHelper(ctx);
        // These resource values are pasted into the ORDER BY clause below.
        db.nameColumn = ctx.getString(R.string.cat_order);
        db.nameSortDirection = ctx.getString(R.string.cat_sorting);
        // Rows are counted by running the whole query and taking the cursor's getCount.
        String select_query = "SELECT * FROM category";
        if (app_id != 0) { // filter by current appId if needed
            select_query += " WHERE application_id = '" + app_id + "'";
        }
        Cursor count_cursor = db.getReadableDatabase().rawQuery(select_query, null);
        // The counting cursor is closed at once; a second query below reads the rows in order.
        int cats_rows = count_cursor.getCount();
        count_cursor.close();
        // open from pre-calculated data inside the db
        if(cats_rows>0) {
            Log.e("IN DB","------------");
            // id is also selected as _id, the column name cursor-based adapters expect.
            String order_query = "SELECT id as _id, * from category WHERE 1=1 "
                    + (app_id > 0 ? " AND application_id = '" + app_id + "' " : "")
                    + " ORDER BY `" + db.nameColumn + "` " + db.nameSortDirection + ";";
            Cursor cursor = db.getReadableDatabase().rawQuery(order_query, null);
            if(cursor != null) {
                cursor.moveToFirst();
            }
            JSONArray response = new JSONArray();

            if (cursor.moveToFirst()) {
                while (cursor.isAfterLast() == false) {
                    JSONObject cat = new JSONObject();
                    // A JSONException drops only this row; the loop still advances.
                    try {
                        cat.put("_id",Integer.valueOf( cursor.getString(cursor.getColumnIndex("_id"))));
                        cat.put("application_id",Integer.valueOf( cursor.getString(cursor.getColumnIndex("application_id"))));
                        cat.put("category_id",Integer.valueOf( cursor.getString(cursor.getColumnIndex("category_id"))));
                        cat.put("parent_id",Integer.valueOf( cursor.getString(cursor.getColumnIndex("parent_id"))));
                        cat.put("name",cursor.getString(cursor.getColumnIndex("name")));
                        cat.put("type",cursor.getString(cursor.getColumnIndex("type")));
                        cat.put("image",cursor.getString(cursor.getColumnIndex("image")));
                        cat.put("'order'",Integer.valueOf( cursor.getString(cursor.getColumnIndex("order"))));
                        response.put(cat);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();
            db.close(); // [IMPORTANT!] close the db connection ASAP

            // open the next activity and pass in the categories json data for browsing it properly
            BaseActivity.sApiHelper.remove("catData");
            SharedPreferences.Editor editor = BaseActivity.sApiHelper.editor;
            editor.putString("catData",response.toString());
            // catData is written with a synchronous commit before the activity starts.
            editor.commit();

            Intent intent = new Intent(ctx, a);
            intent.putExtra("us.elderex.text.universalimageloader.IMAGE_POSITION", 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } else {
            // get data first via the API
            if (!ConnectivityHelper.isNetworkAvailable(ctx)) {
                Intent intent = new Intent(ctx, InternetActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
            } else
            {
                Response.Listener<String> listener = new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            JSONArray cats = json.getJSONArray("data");
                            // now insert the categories data in local sqlite db
                             db.insertCategories(cats);
                            // Once the insert is done, the db has rows, so the nested call takes
                            // the stored-data branch. An empty answer stores none, and reloading
                            // would only fetch again.
                            if (cats.length() > 0) {
                                ContentActions.loadCategories(base_url, app_id, ctx, a); // reload the parent activity
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or has no data array, ends in this toast
                            // and no reload follows.
                            String errMsg = "Unexpected browseCats Response : " + e.toString();
                            Toast.makeText(ctx,errMsg,Toast.LENGTH_LONG).show();
                        }
                    }
                };

                // setup the error listener
                Response.ErrorListener errorListener = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String errMsg = "Error in browseCats : " + error.toString();
                        Toast.makeText(ctx,errMsg,Toast.LENGTH_LONG).show();
                    }
                };

                // request the categories from the API, sending the API credentials as a POST form body
                StringRequest jsonReq = new StringRequest(Request.Method.POST, base_url, listener, errorListener) {
                    @Override
                    public final Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> post_params = new HashMap<String, String>();
                        post_params.put("api_email", "api-user@mail.example");
                        post_params.put("api_password", "API_PASSWORD");
                        return post_params;
                    }
                };
                queue.add(jsonReq);
            }
        }
    }


}
