/*
 * String helpers used by the translation and dialog code: literal replace-all, a splitter with
 * optional backslash escapes, byte-width padding, a fullwidth converter and byte-charset
 * detection. getCode first accepts any candidate that decodes cleanly, then rejects binary data,
 * then checks ASCII and JIS escape sequences, and finally scores UTF-8 against Shift_JIS byte
 * patterns; getString decodes with the result.
 */
package ralrarex.android.util;

import java.util.Vector;

public class StringUtil {
	private StringUtil() {
	}

	/**
	 * Maps \\ to a backslash, \t to a tab and \n to a newline; any other escaped character is
	 * dropped with its backslash, as is a trailing lone backslash, so "a\xb" gives "ab".
	 */
	public static String escape(String text) {
		StringBuffer value = new StringBuffer();
		int start = 0;
		while (start < text.length()) {
			int index = text.indexOf('\\', start);
			if (index == -1) {
				value.append(text.substring(start));
				break;
			}
			value.append(text.substring(start, index));
			if (index + 1 < text.length()) {
				char c = text.charAt(index + 1);
				if (c == '\\') {
					c = '\\';
					value.append(c);
				}
				else if (c == 't') {
					c = '\t';
					value.append(c);
				}
				else if (c == 'n') {
					c = '\n';
					value.append(c);
				}
			}
			start = index + 2;
		}
		return value.toString();
	}
	public static String formatString(String text, int size) {
		return formatString(text, size, ' ', false);
	}
	public static String formatString(String text, int size, char padding) {
		return formatString(text, size, padding, false);
	}
	/**
	 * Width is counted in bytes of the platform default charset, and padding is added in steps of
	 * its own byte length. "ab" with size 5 gives "   ab", or "ab   " when left is true; text at
	 * or over size is returned unchanged.
	 */
	public static String formatString(String text, int size, char padding, boolean left) {
		String value = "";
		int paddingSize = String.valueOf(padding).getBytes().length;
		int remainSize = size - text.getBytes().length;
		for (int i = 0; i < remainSize; i += paddingSize) {
			value += padding;
		}
		if (left) {
			value = text + value;
		}
		else {
			value = value + text;
		}
		return value;
	}
	/**
	 * Returns a charset name for the bytes, or null when none fits or the data looks binary.
	 */
	public static String getCode(byte[] buf) {
		String[] name = new String[] {
				"UTF-8",
				"Shift_JIS",
		};
		if (buf.length == 0) {
			return name[0];
		}

		//置換文字なしでデコードできればそれを採用
		for (int i = 0; i < name.length; i++) {
			// First pass: the first candidate that decodes with no U+FFFD wins, and UTF-8 is tried
			// first. ESC is refused too, so that escape-coded JIS text reaches the JIS check below.
			try {
				String text1 = new String(buf, name[i]);
				if (text1.length() == 0) {
					continue;
				}
				int j;
				for (j = 0; j < text1.length(); j++) {
					if (text1.charAt(j) == '\uFFFD' || text1.charAt(j) == '\u001b') {
						break;
					}
				}
				if (j == text1.length()) {
					return name[i];
				}
			}
			catch (Exception e) {
			}
		}

		//バイナリファイルでエンコードの推測を行わない
		int len = buf.length;
		boolean binary = false;
		// Any byte up to 0x06, or 0x7F or 0xFF, marks the data binary; a zero byte followed by a
		// byte up to 0x7F returns "UTF-16" at once.
		for (int i = 0; i < len; i++) {
			int c = ((int)buf[i] & 0xFF);
			if (c <= 0x06 || c == 0x7F || c == 0xFF) {
				binary = true;
				if (c == 0 && i < len - 1 && ((int)buf[i + 1] & 0xFF) <= 0x7F) {
					return "UTF-16";
				}
			}
		}
		if (binary) {
			return null;
		}

		//ASCII
		boolean ascii = true;
		// ASCII means every byte is below 0x80 and none is ESC.
		for (int i = 0; i < len; i++) {
			int c = ((int)buf[i] & 0xFF);
			if (c == 0x1b || 0x80 <= c) {
				ascii = false;
				break;
			}
		}
		if (ascii) {
			return "ASCII";
		}

		//[ESC] $ @	JIS C 6226–1978
		//[ESC] $ B	JIS X 0208–1983
		//[ESC] ( B	ASCII
		//[ESC] ( J	JIS X 0201-1976 ローマ字
		//[ESC] ( I	JIS X 0201-1976 カタカナ
		//[ESC] $ ( D	JIS X 0212-1990
		//[ESC] & @ [ESC] $ B
		for (int i = 0; i < len - 2; i++) {
			int c1 = ((int)buf[i] & 0xFF);
			int c2 = ((int)buf[i + 1] & 0xFF);
			int c3 = ((int)buf[i + 2] & 0xFF);
			if (c1 == 0x1b) {
				if (c2 == 0x24 && c3 == 0x40) {
					return "JIS";
				}
				if (c2 == 0x24 && c3 == 0x42) {
					return "JIS";
				}
				if (c2 == 0x28 && (c3 == 0x42 || c3 == 0x4a)) {
					return "JIS";
				}
				if (c2 == 0x28 && c3 == 0x49) {
					return "JIS";
				}
				if (i < len - 3) {
					int c4 = ((int)buf[i + 3] & 0xFF);
					if (c2 == 0x24 && c3 == 0x28 && c4 == 0x44) {
						return "JIS";
					}
					if (i < len - 5 && c2 == 0x26 && c3 == 0x40 && c4 == 0x1B && ((int)buf[i + 4] & 0xFF) == 0x24 && ((int)buf[i + 5] & 0xFF) == 0x42) {
						return "JIS";
					}
				}
			}
		}
		//Shift_JIS
		int sjis = 0;
		// Counts bytes in lead/trail pairs and steps past each pair so its trail byte is not read
		// again as a lead.
		for (int i = 0; i < len - 1; i++) {
			int c1 = ((int)buf[i] & 0xFF);
			int c2 = ((int)buf[i + 1] & 0xFF);
			if (((0x81 <= c1 && c1 <= 0x9F) || (0xE0 <= c1 && c1 <= 0xFC)) &&
				((0x40 <= c2 && c2 <= 0x7E) || (0x80 <= c2 && c2 <= 0xFC))) {
				sjis += 2;
				i++;
			}
		}
		//EUC-JP
		int eucjp = 0;
		for (int i = 0; i < len - 1; i++) {
			int c1 = ((int)buf[i] & 0xFF);
			int c2 = ((int)buf[i + 1] & 0xFF);
			if ((0xA1 <= c1 && c1 <= 0xFE && 0xA1 <= c2 && c2 <= 0xFE) ||
				(c1 == 0x8E && 0xA1 <= c2 && c2 <= 0xDF)) {
				eucjp += 2;
				i++;
			}
			else if (i < len - 2) {
				int c3 = ((int)buf[i + 2] & 0xFF);
				if (c1 == 0x8F && (0xA1 <= c2 && c2 <= 0xFE) && (0xA1 <= c3 && c3 <= 0xFE)) {
					eucjp += 3;
					i += 2;
				}
			}
		}
		//UTF-8
		int utf8 = 0;
		// Counts bytes in well-formed two- and three-byte sequences.
		for (int i = 0; i < len - 1; i++) {
			int c1 = ((int)buf[i] & 0xFF);
			int c2 = ((int)buf[i + 1] & 0xFF);
			if ((0xC0 <= c1 && c1 <= 0xDF) && (0x80 <= c2 && c2 <= 0xBF)) {
				utf8 += 2;
				i += 1;
			}
			else if (i < len - 2) {
				int c3 = ((int)buf[i + 2] & 0xFF);
				if ((0xE0 <= c1 && c1 <= 0xEF) && (0x80 <= c2 && c2 <= 0xBF) && (0x80 <= c3 && c3 <= 0xBF)) {
					utf8 += 3;
					i += 2;
				}
			}
		}

		//一番可能性のあるものを利用
		int[] pt = new int[] {
			utf8 * 10,
			sjis * 10,
		};
		name = new String[] {
			"UTF-8",
			"Shift_JIS",
		};
		//UTF-8を優先させる
		pt[0] += 1;
		//ソート
		for (int i = 0; i < pt.length - 1; i++) {
			for (int j = pt.length - 1; j > i; j--) {
				if (pt[j - 1] < pt[j]) {
					int t = pt[j];
					pt[j] = pt[j - 1];
					pt[j - 1] = t;
					String tname = name[j];
					name[j] = name[j - 1];
					name[j - 1] = tname;
				}
			}
		}
		//変換可能なものを探す
		for (int i = 0; i < name.length; i++) {
			try {
				String text1 = new String(buf, name[i]);
				int j;
				for (j = 0; j < text1.length(); j++) {
					if (text1.charAt(j) == '\uFFFD') {
						break;
					}
				}
				if (j == text1.length()) {
					return name[i];
				}
			}
			catch (Exception e) {
			}
		}
		return null;
	}
	/**
	 * Falls back to the platform default charset when detection returns null or decoding throws.
	 */
	public static String getString(byte[] buf) {
		String code = getCode(buf);
		if (code != null) {
			try {
				return new String(buf, code);
			}
			catch (Exception e) {
			}
		}
		return new String(buf);
	}
	/**
	 * Parameters are tab-separated, untrimmed and kept when empty; the i-th replaces every "<i>"
	 * after translation with multi off. "Hit <0> on <1>" with "A\tB" gives "Hit A on B" when
	 * untranslated.
	 */
	public static String replace(String text, String parameter) {
		String value = text;
		String[] param = StringUtil.split(parameter, "\t", false, false, false);
		for (int i = 0; i < param.length; i++) {
			value = replace(value, "<" + i + ">", Language.translateText(param[i], false));
		}
		return value;
	}
	/**
	 * Each pass searches again from the start of the updated string, until no occurrence is left.
	 */
	public static String replace(String text, String before, String after) {
		String value = text;
		while (true) {
			int index = value.indexOf(before);
			if (index == -1) {
				break;
			}
			value = value.substring(0, index) + after + value.substring(index + before.length());
		}
		return value;
	}
	public static String[] split(String message, String split) {
		return split(message, split, true, false, false);
	}
	public static String[] split(String message, String split, boolean skipEmpty) {
		return split(message, split, true, skipEmpty, false);
	}
	/**
	 * Null or empty input gives a zero-length array, and a trailing separator yields a final empty
	 * element unless skipEmpty is set. With translate, a separator preceded by an odd number of
	 * backslashes is kept literally with one backslash removed; each element is then unescaped. So
	 * "a\,b,c" split on "," gives "a,b" and "c".
	 */
	public static String[] split(String message, String split, boolean trim, boolean skipEmpty, boolean translate) {
		//skipEmptyがfalseの時には空の要素も返す
		String[] value;
		if (message == null || message.length() == 0) {
			value = new String[0];
		}
		else {
			String text = "";
			Vector<String> vector = new Vector<>();
			int index = 0;
			while (true) {
				String value2;
				int next = message.indexOf(split, index);
				if (next == -1) {
					text += message.substring(index);
					value2 = text;
				}
				else {
					if (translate) {
						int number = 1;
						// Starts at 1 and flips on each backslash: one backslash leaves 0
						// (escaped), two leave 1.
						for (int i = next - 1; i >= index && message.charAt(i) == '\\'; i--) {
							if (number != 0) {
								number = 0;
							}
							else {
								number = 1;
							}
						}
						if (number == 0) {
							text += message.substring(index, next - 1);
							text += split;
							index = next + split.length();
							continue;
						}
					}
					text += message.substring(index, next);
					value2 = text;
					index = next + split.length();
				}
				if (translate) {
					value2 = escape(value2);
				}
				if (trim == true) {
					value2 = value2.trim();
				}
				if (skipEmpty == false || value2.length() > 0) {
					vector.addElement(value2);
				}
				text = "";
				if (next == -1) {
					break;
				}
			}
			value = new String[vector.size()];
			for (int i = 0; i < value.length; i++) {
				value[i] = vector.elementAt(i);
			}
		}
		return value;
	}
	/**
	 * Parts are trimmed and empties skipped, so "1, 2,,3" gives {1, 2, 3}; a non-numeric part
	 * makes parseInt throw NumberFormatException.
	 */
	public static int[] splitIntegers(String text, String split) {
		String[] value = split(text, split, true, true, false);
		int[] value2 = new int[value.length];
		for (int i = 0; i < value2.length; i++) {
			value2[i] = Integer.parseInt(value[i]);
		}
		return value2;
	}
	public static String toWideString(String text) {
		String value = "";
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Every character from '!' to '~' moves by the fullwidth offset, taken from 'a' and
			// 'ａ', so "A1" becomes "Ａ１".
			if ('!' <= c && c <= '~') {
				c = (char)('ａ' + (c - 'a'));
			}
			value += c;
		}
		return value;
	}
}
