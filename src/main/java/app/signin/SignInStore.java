/*
 * Keeps one process-wide store backed by a private shared-preferences file, created lazily under a
 * static lock so concurrent callers all receive the same instance.
 */
package app.signin;

import common.Checks;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

public final class SignInStore {
	public static final ReentrantLock sLock = new ReentrantLock();

	@GuardedBy(value="sLk")
	public static SignInStore sInstance;
	public final ReentrantLock mLock = new ReentrantLock();
	@GuardedBy(value="mLk")
	public final SharedPreferences prefs;

	public SignInStore(Context context) {
		this.prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
	}

	public static SignInStore getInstance(Context context) {
		Checks.checkNotNull(context);
		ReentrantLock reentrantLock = sLock;
		reentrantLock.lock();
		try {
			if (sInstance == null) {
				// Uses the application context so the singleton does not hold a caller's activity;
				// later calls ignore their context argument.
				sInstance = new SignInStore(context.getApplicationContext());
			}
			SignInStore signInStore = sInstance;
			return signInStore;
		}
		finally {
			reentrantLock.unlock();
		}
	}
}
