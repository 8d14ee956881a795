package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics service, which this machine cannot reach. It keeps the page views of
 * the current session, and dispatch() hands them on to logcat under the tag "analytics", one line
 * each as "account page" (with " referrer=..." when a referrer is set), then clears them.
 */
public class GoogleAnalyticsTracker {
	private static final GoogleAnalyticsTracker instance_ = new GoogleAnalyticsTracker();
	private final List<String> pages_ = new ArrayList<String>();
	private String accountId_;
	private String referrer_;

	public static GoogleAnalyticsTracker getInstance() {
		return instance_;
	}

	/**
	 * The context is ignored here, unlike in the real library.
	 */
	public void startNewSession(String accountId, Context context) {
		accountId_ = accountId;
		referrer_ = null;
		pages_.clear();
	}

	public void stopSession() {
		accountId_ = null;
	}

	public void setReferrer(String referrer) {
		referrer_ = referrer;
	}

	public void trackPageView(String page) {
		pages_.add(page);
	}

	/**
	 * Writes to logcat instead of sending hits to the service.
	 */
	public void dispatch() {
		for (String page : pages_) {
			Log.i("analytics", accountId_ + " " + page + (referrer_ != null ? " referrer=" + referrer_ : ""));
		}
		pages_.clear();
	}
}
