/*
 * Opens a Dialog from the Unity thread and checks how its title, text and buttons appear in the
 * Android alert. It also checks which button constant show() returns when a button is pressed or
 * the alert is cancelled.
 */
package ralrarex.android.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ralrarex.android.UnityScript;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {
	private static UnityScript<Integer> open(int type, String title, String text) {
		return new UnityScript<Integer>(() -> {
			Dialog dialog = new Dialog(type, title);
			dialog.setText(text);
			return dialog.show();
		});
	}

	@Test
	public void yesNoDialogAnsweredNo() throws Exception {
		// In the message, <br> becomes a newline and everything from the tab on is left out, as
		// the next assertions show.
		UnityScript<Integer> unity = open(Dialog.DIALOG_YESNO, "確認", "上書きしますか？<br>元には戻せません\thttp://localhost/help");
		AlertDialog shown = unity.nextDialog();
		assertEquals("確認", shadowOf(shown).getTitle().toString());
		assertEquals("上書きしますか？\n元には戻せません", UnityScript.message(shown));
		// Yes/no dialogs label their buttons YES and NO, untranslated.
		assertEquals("YES", shown.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("NO", shown.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		UnityScript.press(shown, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Dialog.BUTTON_NO, (int) unity.result());
	}

	@Test
	public void cancellingAnswersByType() throws Exception {
		int[][] answers = {
			{ Dialog.DIALOG_INFO, Dialog.BUTTON_OK },
			{ Dialog.DIALOG_YESNO, Dialog.BUTTON_NO },
			{ Dialog.DIALOG_YESNOCANCEL, Dialog.BUTTON_CANCEL },
		};
		for (int[] answer : answers) {
			UnityScript<Integer> unity = open(answer[0], "ﾒｯｾｰｼﾞ", "text");
			// Cancelling presses no button, yet show() still returns one per type: OK for info, NO
			// for yes/no, and CANCEL for yes/no/cancel.
			unity.nextDialog().cancel();
			assertEquals("type " + answer[0], answer[1], (int) unity.result());
		}
	}
}
