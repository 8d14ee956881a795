/*
 * Checks that Toast.show called from a worker thread posts the toast to the main looper, where it
 * shows the text with the short duration.
 */
package ralrarex.android.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastTest {
	@Test
	public void showFromAWorkerThreadShowsTheText() throws InterruptedException {
		Thread worker = new Thread(() -> Toast.show("セーブしました"));
		worker.start();
		worker.join();
		// The toast only exists after idling runs the posted work.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("セーブしました", ShadowToast.getTextOfLatestToast());
		assertEquals(android.widget.Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
	}
}
