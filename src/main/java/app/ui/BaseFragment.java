/*
 * Base for fragments: the final onCreate fills in the context, activity, a preferences helper, a
 * database helper and the app id from resources, so subclasses can use them from onCreate onward
 * but cannot override it.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ads.ItemDatabaseHelper;
import app.ads.PreferencesStore;

public abstract class BaseFragment
		extends Fragment {
	public Context context;
	public FragmentActivity activity;
	public PreferencesStore apiHelper;
	public ItemDatabaseHelper dbHelper;
	public Integer appId = 0;

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.context = getContext();
		this.apiHelper = new PreferencesStore(getContext());
		this.dbHelper = new ItemDatabaseHelper(getContext());
		this.activity = getActivity();
		this.appId = this.context.getResources().getInteger(us.elderex.text.R.integer.app_id);
	}
}
