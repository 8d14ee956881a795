/*
 * Runs the name-entry panel on a thread that plays Unity, types the -Dname value, and prints what
 * show() returns, going back if an error is shown.
 */
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import panel.MainPanel;
import ralrarex.android.UnityScript;

/**
 * The start: does what a Unity script and its player do with the name entry. Run it with
 * mvn -B -q test -Dtest=UnityExample -Dname=Hana
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
	@Test
	public void enterName() throws Exception {
		// With no -Dname the entry is empty, which the panel rejects with a missing-name error.
		String name = System.getProperty("name", "");
		UnityScript<String> unity = new UnityScript<String>(() -> new MainPanel("名前を入力して下さい", "Taro").show());
		String error = unity.confirm(name);
		if (error != null) {
			System.out.println("error dialog: " + error);
			// After the error is dismissed the entry reopens, and its negative button makes show()
			// return null.
			UnityScript.press(unity.nextDialog(), DialogInterface.BUTTON_NEGATIVE);
		}
		String result = unity.result();
		// Prints the trailing mark as \b so it is visible.
		System.out.println("show() returned " + (result == null ? "null" : "\"" + result.replace("\b", "\\b") + "\""));
	}
}
