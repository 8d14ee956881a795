/*
 * Checks how Language chooses the language, from Config.LANGUAGE or else the default locale,
 * caches it in language_, and translates through the tables it is given. The tests change shared
 * statics, so tearDown restores the locale and resets the config, the cache and both tables.
 */
package ralrarex.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

import ralrarex.common.cfg.Config;

public class LanguageTest {
	/**
	 * This is captured when the instance is created, before any test changes the locale.
	 */
	private final Locale locale_ = Locale.getDefault();

	@After
	public void tearDown() {
		Locale.setDefault(locale_);
		// -1 leaves the value unset, so the next get decides again.
		Config.LANGUAGE = -1;
		Language.language_ = -1;
		Language.setTextTable(null);
		Language.setSoftLabelTable(null);
	}

	@Test
	public void languageFromConfigOrLocale() {
		Language.language_ = -1;
		Locale.setDefault(Locale.JAPAN);
		assertEquals(Language.JAPANESE, Language.get());
		assertEquals("Japanese.lproj", Language.getFolder());
		Locale.setDefault(Locale.US);
		assertEquals("the first answer is kept", Language.JAPANESE, Language.get());

		Language.language_ = -1;
		// The config wins over the locale: the result is English even though the locale is Japan.
		Config.LANGUAGE = Language.ENGLISH;
		Locale.setDefault(Locale.JAPAN);
		assertTrue(Language.english());
		assertEquals("English.lproj", Language.getFolder());

		// A locale or language code passed in overrides both the cache and the config.
		assertEquals(Language.JAPANESE, Language.get(new Locale("ja")));
		assertEquals(Language.ENGLISH, Language.get(Locale.US));
		assertEquals("Japanese.lproj", Language.getFolder(Language.JAPANESE));
	}

	@Test
	public void translateText() {
		Config.LANGUAGE = Language.ENGLISH;
		Language.setTextTable(new String[][] {
			{ "はい", "Yes" },
			{ "いいえ", "No" },
			{ "保存しますか？<br>上書きします", "Save?<br>It overwrites." },
		});
		Language.setSoftLabelTable(new String[][] { { "戻る", "Back" } });
		assertEquals("Yes", Language.translateText("はい"));
		// Tab-separated parts are looked up one by one and joined again with the tab.
		assertEquals("Yes\tNo", Language.translateText("はい\tいいえ"));
		// A newline matches <br> in the table, and the answer keeps the table's <br>.
		assertEquals("Save?<br>It overwrites.", Language.translateText("保存しますか？\n上書きします"));
		// A trailing backspace blocks translation: the mark is removed and the Japanese is kept,
		// even though the table has an entry.
		assertEquals("はい", Language.translateText("はい\b"));
		// Text missing from the text table falls back to the soft-label table.
		assertEquals("Back", Language.translateText("戻る"));
		assertEquals("Back", Language.translateSoftLabel("戻る"));
		// Unknown text comes back unchanged.
		assertEquals("不明な文字列", Language.translateText("不明な文字列"));
	}
}
