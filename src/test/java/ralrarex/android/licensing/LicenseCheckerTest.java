/*
 * Checks that a licence check, whose server always refuses, leaves the checker in the received
 * state with a don't-allow result and the not-licensed code.
 */
package ralrarex.android.licensing;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LicenseCheckerTest {
	@Test
	public void theServerRefuses() {
		LicenseChecker checker = new LicenseChecker(Robolectric.buildActivity(Activity.class).setup().get());
		// Results are read right after doCheck, which relies on the answer arriving before
		// checkAccess returns.
		checker.doCheck();
		assertEquals(LicenseChecker.STATE_RECEIVED, checker.getState());
		assertEquals(LicenseChecker.RESULT_DONT_ALLOW, checker.getResult());
		assertEquals(LicenseChecker.RESPONSE_NOT_LICENSED, checker.getResponseCode());
		checker.onDestroy();
	}
}
