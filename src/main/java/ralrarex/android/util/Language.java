/*
 * Translates UI text through two lookup tables and picks the interface language. setTextTable
 * buckets source/translation pairs by source length, so _translateText only compares keys of the
 * same length and falls back to a linear scan of the soft-label table. get() resolves the language
 * once, from Config.LANGUAGE or the default locale, and caches it in language_. translateText
 * normalizes backslashes to ¥, strips backspaces without translating, splits tab-separated text,
 * and retries with "<br>" in place of newlines.
 */
package ralrarex.android.util;

import java.util.Locale;
import java.util.Vector;

import ralrarex.common.cfg.Config;

public class Language {
	public static final int JAPANESE = 0;
	public static final int ENGLISH = 1;

	protected static String[][] softlabelTable_;
	protected static String[][][] textTable_;
	/**
	 * The array is kept as given and both columns of each row are rewritten in place, so keys
	 * match text that translateText has normalized the same way; each row needs at least two
	 * entries.
	 */
	public static void setSoftLabelTable(String[][] value) {
		softlabelTable_ = value;
		if (softlabelTable_ != null) {
			for (int i = 0; i < softlabelTable_.length; i++) {
				softlabelTable_[i][0] = StringUtil.replace(softlabelTable_[i][0], "\\", "¥");
				softlabelTable_[i][1] = StringUtil.replace(softlabelTable_[i][1], "\\", "¥");
			}
		}
	}
	/**
	 * Bucket index equals key length: keys "OK" and "Cancel" land in buckets 2 and 6 of a
	 * seven-slot table, and lengths with no key stay null. The vectors hold the same row arrays,
	 * so the in-place ¥ rewrite for non-Japanese is visible through textTable_.
	 */
	public static void setTextTable(String[][] value) {
		textTable_ = null;
		if (value != null) {
			int max = 0;
			for (int i = 0; i < value.length; i++) {
				if (max < value[i][0].length()) {
					max = value[i][0].length();
				}
			}
			@SuppressWarnings("rawtypes")
			Vector[] vector = new Vector[max + 1];
			for (int i = 0; i < value.length; i++) {
				int no = value[i][0].length();
				if (vector[no] == null) {
					vector[no] = new Vector();
				}
				vector[no].add(value[i]);
				if (japanese() == false) {
					value[i][0] = StringUtil.replace(value[i][0], "\\", "¥");
					value[i][1] = StringUtil.replace(value[i][1], "\\", "¥");
				}
			}
			Language.textTable_ = new String[vector.length][][];
			for (int i = 0; i < textTable_.length; i++) {
				if (vector[i] != null) {
					textTable_[i] = new String[vector[i].size()][];
					for (int j = 0; j < textTable_[i].length; j++) {
						textTable_[i][j] = (String[])vector[i].elementAt(j);
					}
				}
			}
		}
	}
	public static boolean english() {
		return get() == ENGLISH;
	}
	/**
	 * Once language_ is set, later changes to Config.LANGUAGE are ignored; Config.LANGUAGE of -1
	 * means follow the device locale.
	 */
	public static int get() {
		int language;
		if (language_ != -1) {
			language = language_;
		}
		else {
			if (Config.LANGUAGE == -1) {
				language_ = get(Locale.getDefault());
			}
			else {
				language_ = Config.LANGUAGE;
			}
			language = language_;
		}
		return language;
	}
	/**
	 * Only exact equality with ja_JP or ja maps to Japanese; every other locale, including other
	 * Japanese variants, maps to English.
	 */
	public static int get(Locale locale) {
		int language;
		if (Locale.JAPAN.equals(locale) || Locale.JAPANESE.equals(locale)) {
			language = JAPANESE;
		}
		else {
			language = ENGLISH;
		}
		return language;
	}
	/**
	 * Indexed by the JAPANESE and ENGLISH constants, so their order must stay in step.
	 */
	protected static final String[] FOLDERS = new String[] {
		"Japanese.lproj", "English.lproj",
	};
	public static String getFolder() {
		return FOLDERS[get()];
	}
	public static String getFolder(int language) {
		return FOLDERS[language];
	}
	public static boolean japanese() {
		return get() == JAPANESE;
	}

	/**
	 * Returns the same reference when nothing matches, which translateText's != checks rely on.
	 * The soft-label table is tried only when a bucket for this length exists but holds no match.
	 */
	private static String _translateText(String text) {
		String value = text;
		if (text.length() < textTable_.length && textTable_[text.length()] != null) {
			for (int i = 0; i < textTable_[text.length()].length; i++) {
				if (text.equals(textTable_[text.length()][i][0])) {
					return textTable_[text.length()][i][1];
				}
			}
			value = translateSoftLabel(text);
		}
		return value;
	}

	public static String translateSoftLabel(String text) {
		if (softlabelTable_ != null) {
			for (int i = 0; i < softlabelTable_.length; i++) {
				if (text.equals(softlabelTable_[i][0])) {
					return softlabelTable_[i][1];
				}
			}
		}
		return text;
	}

	public static String translateText(String text) {
		return translateText(text, true);
	}
	public static String translateText(String text, boolean multi) {
		String value = StringUtil.replace(text, "\\", "¥");
		// Text containing a backspace character skips lookup entirely; only the backspaces are
		// removed.
		int index = value.indexOf(0x08);
		if (index != -1) {
			//BSを含む場合は変換せず、BSを取り除くだけにする。
			value = StringUtil.replace(value, "\b", "");
		}
		else if (Language.textTable_ != null) {
			if (value.contains("\t")) {
				//マルチラインとして変換。
				if (multi) {
					String[] item = StringUtil.split(value, "\t");
					value = "";
					for (int i = 0; i < item.length; i++) {
						if (i != 0) {
							value = value + "\t";
						}
						value = value + _translateText(item[i]);
					}
				}
				else {
					value = StringUtil.replace(value, "\t", "\\t");
					value = _translateText(value);
					value = StringUtil.replace(value, "\\t", "\t");
				}
			}
			else {
				String value2 = _translateText(value);
				// A different reference means a match was found. Otherwise the newline form is
				// retried as "<br>", and that result is used only if it matched, so untranslated
				// text keeps its newlines.
				if (value2 != value) {
					value = value2;
				}
				else {
					//改行を<br>に置換して再検索する。
					String value3 = StringUtil.replace(value, "\n", "<br>");
					value2 = _translateText(value3);
					if (value2 != value3) {
						value = value2;
					}
				}
			}
		}
		return value;
	}
	protected static int language_ = -1;
}
