package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the "us.elderex.text" private preferences with one editor shared by all callers.
 */
public class PreferencesStore {

    public final SharedPreferences             prefs;
    public final SharedPreferences.Editor      editor;

    public PreferencesStore(Context context)
    {
        prefs = context.getSharedPreferences("us.elderex.text", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void remove(String key)
    {
        if(editor!=null) {
            // commit writes synchronously. ContentActions then puts new values through this same
            // editor.
            editor.remove(key).commit();
        }
    }
}
