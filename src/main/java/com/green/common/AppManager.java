/*
 * Holds app-wide state: an AsyncHttpClient that callers store and fetch, and a helper that builds
 * server addresses from string resources. After removeInstance, the client set on the old instance
 * is not carried over, so getAsyncHttp on the new one returns null until it is set again.
 */
package com.green.common;

import android.content.Context;

import com.green.R;
import com.loopj.android.http.AsyncHttpClient;

/**
 * 앱 공통 상태 (one instance, made on first use)
 */
public class AppManager {

	private static AppManager instance;

	private AsyncHttpClient asyncHttp;

	/**
	 * Synchronized, so two threads calling first at the same moment still get the same instance.
	 */
	public static synchronized AppManager getInstance() {
		if(instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/**
	 * Drops the shared state; the next getInstance makes a new one.
	 */
	public static synchronized void removeInstance() {
		instance = null;
	}

	public void setAsyncHttp(AsyncHttpClient asyncHttp) {
		this.asyncHttp = asyncHttp;
	}

	public AsyncHttpClient getAsyncHttp() {
		return asyncHttp;
	}

	/**
	 * The server's address (url_main) followed by the path resId names.
	 */
	public String getServerURL(Context context, int resId) {
		// The two strings are joined with nothing between them, so the path resource must carry
		// its own leading separator.
		return context.getString(R.string.url_main) + context.getString(resId);
	}
}
