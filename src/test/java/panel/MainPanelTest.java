/*
 * Drives MainPanel.show through UnityScript and checks what it returns and which errors it shows.
 * A changed name comes back with a trailing backspace mark, going back returns null, and each
 * rejected entry shows a message and then reopens the entry.
 */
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
	 * Requires the entry to be accepted at once, with no error dialog.
	 */
	private static String enter(MainPanel panel, String entry) throws Exception {
		UnityScript<String> unity = new UnityScript<String>(panel::show);
		assertNull(unity.confirm(entry));
		return unity.result();
	}

	@Test
	public void changedNameIsReturnedWithItsMark() throws Exception {
		assertEquals("Hana\b", enter(new MainPanel("名前を入力して下さい", "Taro"), "Hana"));
	}

	@Test
	public void unchangedTextBackAndEndMark() throws Exception {
		// The initial text already ends in the mark, and confirming the same name returns it with
		// one mark, not two.
		assertEquals("Taro\b", enter(new MainPanel("名前", "Taro\b"), "Taro"));

		UnityScript<String> unity = new UnityScript<String>(new MainPanel("名前", "Taro")::show);
		AlertDialog entry = unity.nextDialog();
		assertEquals("決定", entry.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("戻る", entry.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		UnityScript.type(entry, "Hana");
		// Going back discards the typed text, and show() returns null.
		UnityScript.press(entry, DialogInterface.BUTTON_NEGATIVE);
		assertNull(unity.result());

		MainPanel panel = new MainPanel("名前", "Taro");
		// Without the end mark the entry comes back exactly as typed.
		panel.setEndMark(false);
		assertEquals("Hana", enter(panel, "Hana"));
	}

	@Test
	public void eachFaultShowsItsMessageAndOpensTheEntryAgain() throws Exception {
		UnityScript<String> unity = new UnityScript<String>(new MainPanel("名前", "Taro")::show);
		// The limit in the message is 7 when Language.japanese() is true, else 14. The ten-kana
		// entry is rejected either way.
		assertEquals("全角" + (Language.japanese() ? 7 : 14) + "文字以内にして下さい", unity.confirm("あいうえおかきくけこ"));
		// Each confirm answers one error, and the entry reopens for the next confirm.
		assertEquals("システムの都合上 / | < > は使えません", unity.confirm("a/b"));
		assertEquals("名前を入力して下さい", unity.confirm(""));
		// The reopened entry is left by going back, so show() returns null.
		UnityScript.press(unity.nextDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertNull(unity.result());
	}

	@Test
	public void ownProhibitionAndItemName() throws Exception {
		MainPanel panel = new MainPanel("ニックネーム", "Taro", 8);
		// The prohibition set replaces the default one: # is refused and / is then accepted.
		// setItemName changes the empty-entry message.
		panel.setProhibition(new char[] { '#' });
		panel.setItemName("ニックネーム");
		UnityScript<String> unity = new UnityScript<String>(panel::show);
		assertEquals("システムの都合上 # は使えません", unity.confirm("a#b"));
		assertEquals("ニックネームを入力して下さい", unity.confirm(""));
		assertNull(unity.confirm("a/b"));
		assertEquals("a/b\b", unity.result());
	}
}
