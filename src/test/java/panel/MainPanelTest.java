package panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ralrarex.android.UnityScript;
import ralrarex.android.util.Language;

@RunWith(RobolectricTestRunner.class)
public class MainPanelTest {
	/**
	 * Types the entry and presses 決定. Returns the error dialog's message, after pressing its OK,
	 * or null when none opened.
	 */
	private static String confirm(UnityScript<String> unity, String entry) throws Exception {
		AlertDialog dialog = unity.nextDialog();
		UnityScript.type(dialog, entry);
		UnityScript.press(dialog, DialogInterface.BUTTON_POSITIVE);
		AlertDialog error = unity.nextDialog();
		if (error == null) {
			return null;
		}
		String message = UnityScript.message(error);
		UnityScript.press(error, DialogInterface.BUTTON_POSITIVE);
		return message;
	}

	private static String enter(MainPanel panel, String entry) throws Exception {
		UnityScript<String> unity = new UnityScript<String>(panel::show);
		assertNull(confirm(unity, entry));
		return unity.result();
	}

	@Test
	public void changedNameIsReturnedWithItsMark() throws Exception {
		assertEquals("Hana\b", enter(new MainPanel("名前を入力して下さい", "Taro"), "Hana"));
	}

	@Test
	public void unchangedTextBackAndEndMark() throws Exception {
		assertEquals("Taro\b", enter(new MainPanel("名前", "Taro\b"), "Taro"));

		UnityScript<String> unity = new UnityScript<String>(new MainPanel("名前", "Taro")::show);
		AlertDialog entry = unity.nextDialog();
		assertEquals("決定", entry.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("戻る", entry.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		UnityScript.type(entry, "Hana");
		UnityScript.press(entry, DialogInterface.BUTTON_NEGATIVE);
		assertNull(unity.result());

		MainPanel panel = new MainPanel("名前", "Taro");
		panel.setEndMark(false);
		assertEquals("Hana", enter(panel, "Hana"));
	}

	@Test
	public void eachFaultShowsItsMessageAndOpensTheEntryAgain() throws Exception {
		UnityScript<String> unity = new UnityScript<String>(new MainPanel("名前", "Taro")::show);
		assertEquals("全角" + (Language.japanese() ? 7 : 14) + "文字以内にして下さい", confirm(unity, "あいうえおかきくけこ"));
		assertEquals("システムの都合上 / | < > は使えません", confirm(unity, "a/b"));
		assertEquals("名前を入力して下さい", confirm(unity, ""));
		UnityScript.press(unity.nextDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertNull(unity.result());
	}

	@Test
	public void ownProhibitionAndItemName() throws Exception {
		MainPanel panel = new MainPanel("ニックネーム", "Taro", 8);
		panel.setProhibition(new char[] { '#' });
		panel.setItemName("ニックネーム");
		UnityScript<String> unity = new UnityScript<String>(panel::show);
		assertEquals("システムの都合上 # は使えません", confirm(unity, "a#b"));
		assertEquals("ニックネームを入力して下さい", confirm(unity, ""));
		assertNull(confirm(unity, "a/b"));
		assertEquals("a/b\b", unity.result());
	}
}
