/*
 * Holds the text, column count, length limit and input mode that a FepPanel reads when it builds
 * its dialog. The constructor removes backspace characters from the initial text and starts in
 * KANA mode.
 */
package ralrarex.android.panel;

import ralrarex.android.util.StringUtil;

public class TextBox extends Component {
	public static final int DISPLAY_ANY      = 0;
	public static final int DISPLAY_PASSWORD = 0;
	public static final int NUMBER = 0;
	public static final int ALPHA  = 1;
	public static final int KANA   = 2;
	public TextBox(String text, int maxSize, int width, int numberType) {
		text_ = StringUtil.replace(text, "\b", "");
		columns_ = maxSize;
		// Under KANA, FepPanel applies no length limit; setInputMode selects NUMBER or ALPHA.
		mode_= KANA;
	}
	public int  getHeight() { return 12; }
	public String getText() { return text_; }
	public int  getWidth()  { return 240; }
	public void setInputMode(int mode) {mode_ = mode;}
	public void setLocation(int x, int y) {}
	public void setMaxLength(int maxLength) { maxLength_ = maxLength; }
	public String text_;
	public int columns_;
	public int maxLength_;
	public int mode_;
}
