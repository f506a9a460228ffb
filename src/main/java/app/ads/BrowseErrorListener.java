/*
 * Volley error callback that shows the failure's toString, prefixed with a browseItems label, as a
 * long toast on the context given at construction.
 */
package app.ads;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class BrowseErrorListener implements Response.ErrorListener {

  public final Context ctx;
  public BrowseErrorListener(Context ctx)
  {
    this.ctx = ctx;
  }
  @Override
  public void onErrorResponse(VolleyError error) {
    String errMsg = "Error in browseItems : " + error.toString();
    Toast.makeText(ctx,errMsg,Toast.LENGTH_LONG).show();
  }
}
