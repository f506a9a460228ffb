package app.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.o_2;
import androidx.fragment.app.FragmentActivity;

import app.ads.ItemDatabaseHelper;
import app.ads.PreferencesStore;

public abstract class BaseFragment
		extends o_2 {
	public Context context;
	public FragmentActivity fragmentManager;
	public PreferencesStore apiHelper;
	public ItemDatabaseHelper prefsHelper;
	public Integer appId = 0;

	@Override
	public final void x(Bundle bundle) {
		super.x(bundle);
		this.context = i();
		this.apiHelper = new PreferencesStore(i());
		this.prefsHelper = new ItemDatabaseHelper(i());
		this.fragmentManager = g();
		// The resource value replaces the default 0.
		this.appId = this.context.getResources().getInteger(us.elderex.text.R.integer.app_id);
	}
}
