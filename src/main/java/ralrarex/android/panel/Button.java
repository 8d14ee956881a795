/*
 * Holds a label and reports a fixed width of 240, whatever the label's length.
 */
package ralrarex.android.panel;

/**
 * Its label becomes the text of a dialog button.
 */
public class Button extends Component {
	public Button(String label) {
		label_ = label;
	}
	public int  getWidth()  { return 240; }
	public String label_;
}
