package app.ads;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Used by openMainWithItems to fetch items. It accepts only BrowseItemsListener, and getParams
 * supplies the API credentials, which Volley sends as the form body of a POST.
 */
public class BrowseItemsRequest extends StringRequest {

  public BrowseItemsRequest(String base_url, BrowseItemsListener listener, BrowseErrorListener errorListener)
  {
    super(Request.Method.POST,base_url,listener,errorListener);
  }
  @Override
  public final Map<String, String> getParams() throws AuthFailureError {
    Map<String, String> post_params = new HashMap<String, String>();
    post_params.put("api_email", "api-user@mail.example");
    post_params.put("api_password", "API_PASSWORD");
    return post_params;
  }
}
