/*
 * Checks that Robolectric, following the manifest, creates Main as the application and that its
 * startup makes it IApplication's current app with a main-looper handler.
 */
package net.pelratra.android.daishizen_jajj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ralrarex.android.ui.IApplication;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void androidStartsMainFromTheManifest() {
		Application app = RuntimeEnvironment.getApplication();
		assertEquals(Main.class, app.getClass());
		assertEquals("net.pelratra.android.daishizen_jajj", app.getPackageName());
		assertSame(app, IApplication.getCurrentApp());
		// Work posted through this handler from the Unity thread therefore runs on the UI thread.
		assertSame(Looper.getMainLooper(), IApplication.getCurrentApp().getHandler().getLooper());
	}
}
