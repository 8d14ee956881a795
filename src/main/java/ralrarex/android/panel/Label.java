/*
 * Holds the title text and reports a fixed size of 240 by 12, whatever the text.
 */
package ralrarex.android.panel;

/**
 * Its text becomes the dialog's title.
 */
public class Label extends Component {
	public Label(String text) {
		text_ = text;
	}
	public int  getHeight() { return 12; }
	public int  getWidth()  { return 240; }
	public String text_;
}
