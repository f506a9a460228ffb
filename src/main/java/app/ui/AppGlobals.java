package app.ui;

import android.content.Context;

import org.json.JSONArray;

/**
 * Process-wide static state: items starts as an empty array and adActionCount as 0.
 */
public final class AppGlobals {
    public static JSONArray items = new JSONArray();
    public static Context context;
    public static Integer adActionCount = 0;
    public static int actionCount = 0;
}
