/*
 * Keeps one shared analytics tracker session and records page views under one of two account IDs.
 * Every trackPageView overload joins its parts with "/" and ends in trackPageViewReferrer. That
 * method picks the ID from whether a referrer is given and restarts the session if the ID differs.
 * It then builds the page path, sends it and dispatches at once. Until start has been called, page
 * views are dropped without error.
 */
package analytics;

import android.app.Activity;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.unity3d.player.UnityPlayer;

import ralrarex.android.util.Log;

public class AnalyticsTracker {		
	/**
	 * Shared tracker instance; while it is null, dispatch and every tracking call do nothing.
	 */
	private static GoogleAnalyticsTracker analyticsTracker_;
	/**
	 * ID the current session was started with; trackPageViewReferrer compares it to decide whether
	 * to restart.
	 */
	private static String sessionId_;

	private static String PROPERTY_ID = "UA-00000000-2";
	private static String REFERRER_ID = "UA-00000000-1";
	
	/**
	 * Only the static members are meant to be used.
	 */
	private AnalyticsTracker() {		
	}
	
	public static void dispatch() {
		if(analyticsTracker_ != null) {
			analyticsTracker_.dispatch();
		}
	}
	
	public static void start() {
		start(PROPERTY_ID);
	}
	/**
	 * Stopping a running session first keeps at most one session open; the argument is passed to
	 * the tracker as its account ID and remembered in sessionId_.
	 */
	public static void start(String sessionId) {
		if(analyticsTracker_ != null) {
			stop();
		}
		analyticsTracker_ = GoogleAnalyticsTracker.getInstance();
		analyticsTracker_.startNewSession(sessionId, UnityPlayer.currentActivity);
		sessionId_ = sessionId;
	}
	/**
	 * Both fields are cleared, so tracking stays off until start is called again.
	 */
	public static void stop() {
		if(analyticsTracker_ != null) {
			analyticsTracker_.stopSession();
		}
		analyticsTracker_ = null;
		sessionId_ = null;
	}
	
	public static void trackPageView(String pageId) {
		trackPageView(true, pageId);
	}
	public static void trackPageView(String pageId, String subPageId) {
		trackPageView(true, pageId, subPageId);
	}
	public static void trackPageView(String pageId, String subPageId, String subSubPageId) {
		trackPageView(true, pageId, subPageId, subSubPageId);
	}
	public static void trackPageView(boolean pckgName, String pageId) {
		trackPageViewReferrer(pckgName, pageId, null);
	}
	/**
	 * For example ("game", "stage1") becomes page "game/stage1" before the leading slash and
	 * package prefix are added.
	 */
	public static void trackPageView(boolean pckgName, String pageId, String subPageId) {
		trackPageView(pckgName, pageId + "/" + subPageId);
	}
	public static void trackPageView(boolean pckgName, String pageId, String subPageId, String subSubPageId) {
		trackPageView(pckgName, pageId + "/" + subPageId + "/" + subSubPageId);
	}

	protected static void trackPageViewReferrer(boolean pckgName, String pageId, String referrer) {
		if(analyticsTracker_ != null) {
			Activity actv    = UnityPlayer.currentActivity;
			// A non-empty referrer selects REFERRER_ID, anything else PROPERTY_ID; a change from
			// the current ID restarts the session under the new one.
			String   sessionId = (referrer != null && referrer.length() > 0)? REFERRER_ID : PROPERTY_ID;
			if(sessionId_ == null || sessionId_.equals(sessionId) == false) {
				start(sessionId);
			}
			
    		// A null page becomes "" and then "/", so the path always begins with a slash.
    		if(pageId == null) pageId = "";
    		if(pageId.startsWith("/") == false) {
    			pageId = "/" + pageId;
    		}
			// For example, package "p.q" and page "/menu" give "/p.q/menu".
			if(pckgName) {
				pageId = "/" + actv.getPackageName() + pageId;
			}
			// The referrer is both set on the tracker and appended as the last path segment, e.g.
			// "/p.q/menu/ref".
			if(referrer != null && referrer.length() > 0) {
				analyticsTracker_.setReferrer(referrer);
				pageId = pageId + "/" + referrer;
			}
			analyticsTracker_.trackPageView(pageId);
	        Log.info("[trackPageView] " + sessionId_ + ":" + pageId);
			
			// Each view is sent right away rather than waiting for a later dispatch call.
			dispatch();
		}
	}
}
