/*
 * Fixes StringUtil's text helpers by example: placeholder and plain replacement, splitting with
 * trimming, skipping and escapes, escape decoding, padding, full-width conversion and charset
 * detection.
 */
package ralrarex.android.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.Charset;

import org.junit.Test;

public class StringUtilTest {
	@Test
	public void replace() {
		// A single argument holds the values separated by tabs, and they fill <0> and <1> in
		// order.
		assertEquals("全角7文字以内, 名前", StringUtil.replace("全角<0>文字以内, <1>", "7\t名前"));
		assertEquals("a-b-c", StringUtil.replace("a<br>b<br>c", "<br>", "-"));
	}

	@Test
	public void split() {
		// Pieces are trimmed, and empty ones, including the trailing one, are kept.
		assertArrayEquals(new String[] { "a", "", "b", "" }, StringUtil.split(" a ,, b,", ","));
		// true drops the empty pieces.
		assertArrayEquals(new String[] { "a", "b" }, StringUtil.split(" a ,, b,", ",", true));
		// With these flags the leading space is kept and the trailing empty piece stays.
		assertArrayEquals(new String[] { " a", "" }, StringUtil.split(" a\t", "\t", false, false, false));
		// Escapes are decoded here: a\,b stays one piece a,b, c\\ ends in one backslash, and d\te
		// holds a real tab.
		assertArrayEquals(new String[] { "a,b", "c\\", "d\te" }, StringUtil.split("a\\,b,c\\\\,d\\te", ",", true, false, true));
		// An empty string gives no pieces at all, not one empty piece.
		assertArrayEquals(new String[0], StringUtil.split("", ","));
		// Empty pieces are skipped and spaces are trimmed before parsing.
		assertArrayEquals(new int[] { 1, 20, -3 }, StringUtil.splitIntegers("1, 20,,-3,", ","));
	}

	@Test
	public void escapeFormatAndWide() {
		// The unknown \q is dropped, and so is the lone trailing backslash.
		assertEquals("a\\b\tc\nd", StringUtil.escape("a\\\\b\\tc\\nd\\q\\"));
		// Pads with spaces on the left, up to width 5.
		assertEquals("   ab", StringUtil.formatString("ab", 5));
		assertEquals("ab---", StringUtil.formatString("ab", 5, '-', true));
		// Longer text is returned whole, not cut.
		assertEquals("abcdef", StringUtil.formatString("abcdef", 3));
		// Letters, digits and ! become full-width, while the space stays as it is.
		assertEquals("ＡＢｃ１！ ", StringUtil.toWideString("ABc1! "));
	}

	@Test
	public void getCodeTellsTheCharset() {
		byte[] utf8 = "名前を入力".getBytes(Charset.forName("UTF-8"));
		byte[] sjis = "名前を入力".getBytes(Charset.forName("Shift_JIS"));
		assertEquals("UTF-8", StringUtil.getCode(utf8));
		assertEquals("Shift_JIS", StringUtil.getCode(sjis));
		assertEquals("名前を入力", StringUtil.getString(sjis));
		byte[] jis = "名前を入力".getBytes(Charset.forName("ISO-2022-JP"));
		// ISO-2022-JP bytes are also decoded by getString.
		assertEquals("名前を入力", StringUtil.getString(jis));
		// Bytes that fit no charset it tries give null.
		assertNull(StringUtil.getCode(new byte[] { (byte) 0xFF, 0x00, (byte) 0xFE }));
	}
}
