/*
 * Checks AnalyticsTracker against GoogleAnalyticsTracker in stubs, which logs each dispatched page
 * under the tag analytics, where ShadowLog collects it. Each test sets a freshly started activity
 * as UnityPlayer.currentActivity and stops the tracker afterwards, because the tracker's shared
 * singleton would otherwise carry a session into the next test.
 */
package analytics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {
	/**
	 * This prefix is the account plus the package path that app-relative pages go under. With
	 * false as the first argument, the package is dropped and the account stays.
	 */
	private static final String PAGE = "UA-00000000-2 /net.pelratra.android.daishizen_jajj";

	@Before
	public void setUp() {
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		AnalyticsTracker.stop();
	}

	/** What the analytics stand-in was handed, in order. */
	private static List<String> dispatched() {
		List<String> pages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("analytics")) {
			pages.add(item.msg);
		}
		return pages;
	}

	@Test
	public void pageViewsAreDispatchedAtOnce() {
		// Sent before start, this view never reaches the log.
		AnalyticsTracker.trackPageView("before");
		AnalyticsTracker.start();
		// Parts are joined with slashes under the package path, so menu and shop give
		// PAGE/menu/shop. Each view is in the log at once, with no separate dispatch.
		AnalyticsTracker.trackPageView("menu", "shop");
		AnalyticsTracker.trackPageView("menu", "shop", "item");
		AnalyticsTracker.trackPageView(false, "menu", "shop");
		AnalyticsTracker.trackPageView(false, "/top");
		assertEquals(List.of(PAGE + "/menu/shop", PAGE + "/menu/shop/item", "UA-00000000-2 /menu/shop", "UA-00000000-2 /top"), dispatched());
	}

	@Test
	public void referrerRestartsTheSessionUnderItsId() {
		AnalyticsTracker.start();
		// The referrer view goes out under the account ending in -1 with referrer=friend. The next
		// view is back under -2 with no referrer, so a fresh default session follows it.
		AnalyticsTracker.trackPageViewReferrer(true, "title", "friend");
		AnalyticsTracker.trackPageView("title");
		assertEquals(List.of("UA-00000000-1 /net.pelratra.android.daishizen_jajj/title/friend referrer=friend", PAGE + "/title"), dispatched());
	}
}
