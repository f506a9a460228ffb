/*
 * Grid adapter base holding context, activity, database helper and app id fields, left for
 * subclasses to set.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;

import app.ads.ItemDatabaseHelper;

public abstract class BaseGridAdapter extends BaseAdapter {

    public Context context;
    public Activity activity;
    public ItemDatabaseHelper dbHelper;
    public Integer appId = 0;

}
