/*
 * Keeps one process-wide reader for stored sign-in data, backed by a private shared-preferences
 * file. The default account's id is read first, and that id is used to build the key of its stored
 * JSON. The JSON is then parsed into an account. Creation of the single instance and every
 * preference read each run under their own lock.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.common.DropBoxReporter;

import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

public final class GoogleSignInCache {
	@GuardedBy("sLk")
	public static GoogleSignInCache instance;

	/**
	 * Guards the lazy creation of the single instance so that concurrent callers all receive the
	 * same object.
	 */
	public static final ReentrantLock instanceLock = new ReentrantLock();

	public final ReentrantLock prefsLock = new ReentrantLock();

	@GuardedBy("mLk")
	public final SharedPreferences prefs;

	public GoogleSignInCache(Context context) {
		// Mode 0 is Context.MODE_PRIVATE.
		prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
	}

	public static GoogleSignInCache getInstance(Context context) {
		DropBoxReporter.checkNotNull(context);
		instanceLock.lock();
		try {
			if(instance == null)
				instance = new GoogleSignInCache(context.getApplicationContext());

			return instance;
		}
		finally {
			instanceLock.unlock();
		}
	}

	public final GoogleSignInAccount getDefaultAccount() {
		String defaultAccount = readString("defaultGoogleSignInAccount");

		if(!TextUtils.isEmpty(defaultAccount)) {
			// For a stored id of "123", the key is "googleSignInAccount:123". The capacity passed
			// to the builder only sizes its buffer.
			String accountJson = readString(new StringBuilder(20 + String.valueOf(defaultAccount).length()).append("googleSignInAccount").append(":").append(defaultAccount).toString());

			if(accountJson != null) {
				try {
					return GoogleSignInAccount.B(accountJson);
				}
				catch(JSONException ignored) {
				}
			}
		}

		// Returns null when there is no default id, no stored JSON, or the JSON cannot be parsed.
		return null;
	}

	/**
	 * Returns null when the key is absent.
	 */
	public final String readString(String key) {
		prefsLock.lock();

		try {
			return prefs.getString(key, null);
		}
		finally {
			prefsLock.unlock();
		}
	}
}
