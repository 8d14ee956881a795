/*
 * Shows a FepPanel with one text box on the Unity thread and appends text to the dialog's field as
 * a keyboard would. It then checks the keyboard type chosen for each input mode and the text left
 * after the mode's filter and length limit.
 */
package ralrarex.android.panel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ralrarex.android.UnityScript;

@RunWith(RobolectricTestRunner.class)
public class FepPanelTest {
	/** A one-field panel, shown until a button is pressed, as a Unity script's panel is. */
	private static class EntryPanel extends FepPanel {
		/**
		 * The box starts with the text id, which every expected result keeps at its front.
		 */
		final TextBox box = new TextBox("id", 20, 1, 0);
		private boolean pressed_;

		EntryPanel(int mode, int maxLength) {
			box.setInputMode(mode);
			box.setMaxLength(maxLength);
			add(new Label("ID"));
			add(box);
			add(new Button("OK"));
			add(new Button("Back"));
		}

		/**
		 * An event other than BUTTON_PRESSED sets this back to false, so the loop in enter keeps
		 * waiting.
		 */
		public void componentAction(Component component, int event, int mode) {
			pressed_ = event == BUTTON_PRESSED;
		}

		/**
		 * Calls show again and again, as a script would each frame, until a button press is
		 * reported, then reads the box.
		 */
		String enter() throws InterruptedException {
			while (!pressed_) {
				show();
				Thread.sleep(1);
			}
			return box.getText();
		}
	}

	/** Types each text at the end of the field, as a keyboard does, then presses OK. */
	private static String type(EntryPanel panel, int expectedInputType, String... typed) throws Exception {
		UnityScript<String> unity = new UnityScript<String>(panel::enter);
		AlertDialog dialog = unity.nextDialog();
		EditText field = (EditText) shadowOf(dialog).getView();
		// The keyboard type picked for the box's mode is checked before typing.
		assertEquals(expectedInputType, field.getInputType());
		for (String text : typed) {
			// Each piece is a separate edit at the end of the field.
			field.append(text);
		}
		UnityScript.press(dialog, DialogInterface.BUTTON_POSITIVE);
		return unity.result();
	}

	@Test
	public void alphaDropsOtherCharactersAndMaxLengthLimits() throws Exception {
		EntryPanel alpha = new EntryPanel(TextBox.ALPHA, 8);
		// Traced: id@a, then x y and 漢 add nothing, then .b_c reaches the eight-character limit
		// and the rest is cut.
		assertEquals("id@a.b_c", type(alpha, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, "@a", "x y", "漢", ".b_c-d"));
	}

	@Test
	public void numberKeyboardAndNoLimitInKana() throws Exception {
		// Number mode with limit 4: id plus 12 makes four characters, so 3 is cut.
		assertEquals("id12", type(new EntryPanel(TextBox.NUMBER, 4), InputType.TYPE_CLASS_NUMBER, "123"));
		// Kana mode ignores the limit of 4 and keeps all of 12345, and its field is multi-line
		// text.
		assertEquals("id12345", type(new EntryPanel(TextBox.KANA, 4), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, "12345"));
	}
}
