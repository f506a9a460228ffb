package app.ads;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the items response for openMainWithItems. It stores the "data" array for app_id, then
 * calls openMainWithItems again, when category 0 has rows, so that call reads from the db.
 */
public class BrowseItemsListener implements Response.Listener<String> {

  public final ItemDatabaseHelper databaseHelper;
  public final int app_id;
  public final String base_url;
  public final Context ctx;

  public BrowseItemsListener(ItemDatabaseHelper databaseHelper, int app_id, String base_url, Context ctx)
  {
    this.databaseHelper = databaseHelper;
    this.app_id = app_id;
    this.base_url = base_url;
    this.ctx = ctx;
  }

  @Override
  public void onResponse(String response) {
    try {
      JSONObject json = new JSONObject(response);
      JSONArray crouts = json.getJSONArray("data");
      // now insert the items data in local sqlite db
      databaseHelper.insertItems(app_id, crouts);
      // Reload only once the db holds the category 0 rows that openMainWithItems counts; else
      // each reload would only fetch again.
      int item_rows = databaseHelper.countItems(app_id, 0);
      databaseHelper.close();
      if (item_rows > 0) {
        ContentActions.openMainWithItems(base_url, app_id, ctx); // reload the parent activity
      }
    } catch (JSONException e) {
      String errMsg = "Unexpected browseItems Response : " + e.toString();
      Toast.makeText(ctx, errMsg, Toast.LENGTH_LONG).show();
    }
  }
}
