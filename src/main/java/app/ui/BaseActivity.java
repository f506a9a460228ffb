/*
 * Base for the app's activities: each onCreate builds fresh helpers for preferences and the item
 * database, prepares a non-cancelable spinner dialog with the loading message, and initializes the
 * shared image loader with default settings if nothing has done so yet.
 */
package app.ui;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import us.elderex.text.R;

import app.ads.ItemDatabaseHelper;
import app.ads.PreferencesStore;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public abstract class BaseActivity extends AppCompatActivity {
    public final ImageLoader imageLoader;
    public static PreferencesStore sApiHelper;
    public ItemDatabaseHelper dbHelper;
    public ProgressDialog progressDialog;
    /**
     * Set to 1000 in the constructor and not read within this class.
     */
    public final int timeoutMs;

    public BaseActivity() {
        this.timeoutMs = 1000;
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Static, so every instance's onCreate replaces the one shared helper seen by all
        // activities.
        sApiHelper = new PreferencesStore(getBaseContext());

        this.dbHelper = new ItemDatabaseHelper(this);

        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage(this.getResources().getString(R.string.note_loading));
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setMax(100);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The dialog is created but not shown here; setCancelable(false) means the back key cannot
        // dismiss it.
        this.progressDialog.setCancelable(false);

        // set up the shared loader only once
        if (!this.imageLoader.isInited()) {
            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this.getApplicationContext()).build();
            ImageLoader.getInstance().init(configuration);
        }
    }


}
