/*
 * Shows the index layout and turns a tapped view's tag into a category id, builds the
 * category-items API URL from a string template, and hands it to the item loader targeting the nav
 * pager.
 */
package us.elderex.text;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class IndexActivity extends app.ui.BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index);
    }

    public void tab(View view) {
        String tag = view.getTag().toString();

        // A tag "id-7" yields 7; a tag that is not numeric after removing "id-" throws
        // NumberFormatException.
        int id = Integer.parseInt(tag.replace("id-", ""));

        String mUrl = getResources().getString(R.string.cat_items_url);
        mUrl = mUrl.replace("application_id", "app_id").replace("category_id", "cat_id");
        mUrl = mUrl.replace("administrator/", "index.php/api/").replace("/item/", "/cat/items/");
        mUrl = mUrl.replace("{app_id}", getResources().getInteger(R.integer.app_id) + "");
        mUrl = mUrl.replace("{cat_id}", id + "");
        Log.e("API URL", mUrl);
        app.ads.ContentActions.loadItems(mUrl, id, getResources().getInteger(R.integer.app_id), this, 0, R.id.nav_pager);
    }
}
