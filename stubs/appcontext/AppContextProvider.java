// Stand-in for the default Firebase app object: a provider the OS creates at process start, keeping the application context.
package appcontext;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class AppContextProvider extends ContentProvider {
    private static volatile AppContextProvider instance;
    private Context applicationContext;

    @Override
    public boolean onCreate() {
        applicationContext = getContext().getApplicationContext();
        instance = this;
        return true;
    }

    public static AppContextProvider getDefault() {
        AppContextProvider provider = instance;
        if (provider == null) {
            throw new IllegalStateException("AppContextProvider has not been created; is it declared in the manifest?");
        }
        return provider;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
