/*
 * Checks that Log writes each line to logcat under the tag user, errors at ERROR and the rest at
 * INFO, and returns the line it wrote.
 */
package ralrarex.android.util;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogTest {
	@Test
	public void writesUnderUserWithTheThrowablesShortName() {
		// A throwable is named by its simple class name without the Exception or Error ending,
		// then a colon and the message: IOException gives IO:.
		assertEquals("IO:save failed", Log.error("save failed", new IOException()));
		// With no message, only the shortened name is written.
		assertEquals("OutOfMemory", Log.error(new OutOfMemoryError()));
		assertEquals("started", Log.info("started"));
		// println logs at INFO, the same as info.
		Log.println("line");
		List<String> logged = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("user")) {
			logged.add(item.type + " " + item.msg);
		}
		assertEquals(List.of(android.util.Log.ERROR + " IO:save failed", android.util.Log.ERROR + " OutOfMemory",
				android.util.Log.INFO + " started", android.util.Log.INFO + " line"), logged);
	}
}
