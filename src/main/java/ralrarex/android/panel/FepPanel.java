/*
 * Base class for a text-entry panel that is shown as an Android dialog on top of the Unity
 * activity. add fills the title label, the text box and up to two buttons, and all of them must be
 * present before show runs, because the dialog reads each without a null check. show is meant to
 * be polled. The first call posts the dialog to the UI thread, and later calls do nothing until a
 * button or cancel records an event. The next call then passes that event to componentAction and
 * resets, so a following call can open a new dialog. The typed text is copied into the TextBox
 * before each event is recorded.
 */
package ralrarex.android.panel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.ContextThemeWrapper;
import android.widget.EditText;

import com.unity3d.player.UnityPlayer;

import java.util.Vector;

public abstract class FepPanel {
	public static class Display {
		public static void setCurrent(FepPanel displayable) {
		}
	}
	public static final int SOFT_KEY_1 = 0;
	public static final int SOFT_KEY_2 = 1;
	public static final int BUTTON_PRESSED   = 1;
	public static final int SELECTION_CHANGED= 2;
    public static final int TEXT_CHANGED     = 3;
	public FepPanel() {

	}
	
	/**
	 * Subclasses react here; show passes the pressed button, BUTTON_PRESSED and a mode of 0.
	 */
	public abstract void componentAction(Component component, int event, int mode);
	
	/**
	 * A later Label or TextBox replaces an earlier one; the first Button becomes btn1_ and each
	 * further Button overwrites btn2_.
	 */
	public void add(Component component) {
		if(component instanceof Label) label_ = (Label) component; 
		if(component instanceof TextBox) text_ = (TextBox) component; 
		if(component instanceof Button) {
			if(btn1_==null) {
				btn1_ = (Button) component;
			} else {
				btn2_ = (Button) component;
			}
		}
	}
	/**
	 * Fixed sizes that do not depend on the screen.
	 */
	public int  getHeight() { return 240; }
	public int  getWidth()  { return 240; }
	public void setComponentListener(Object obj) {} 
	public void setLayoutManager(Object obj) {} 
	public void setSoftLabel(int key, String label) {} 
	/**
	 * Always returns null; progress shows only through componentAction being called.
	 */
	public String show() {
		if(event_ != null) {
			// The event is handled on the polling thread, not the UI thread.
			componentAction((Component)event_[0], (Integer)event_[1],0);
			event_ = null;
			shown_ = false;
		} else {
			// shown_ keeps repeated polls from opening a second dialog while one is open.
			if(!shown_){
				shown_ = true;
				// Views must be built on the UI thread, so the dialog is posted there and this
				// call returns at once.
				UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
					public void run() {
						Activity parent = UnityPlayer.currentActivity;
					    ContextThemeWrapper wrapper = new ContextThemeWrapper(parent, android.R.style.Theme_Holo_Dialog);
					    
						editText_ = new EditText(wrapper);
						editText_.setText(text_.text_);
						Vector<InputFilter> filters = new Vector<InputFilter>();
						if(text_.mode_ == TextBox.NUMBER)
						{
                            editText_.setInputType(InputType.TYPE_CLASS_NUMBER);
						}
						// Each inserted chunk must consist only of letters, digits, @, ., _ or -;
						// otherwise nothing is inserted, e.g. typing "a!" as one chunk adds
						// nothing.
						if(text_.mode_ == TextBox.ALPHA)
						{
						    editText_.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
							filters.addElement(new InputFilter() {
								  @Override
								  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
								    return source.toString().matches("^[0-9a-zA-Z@\\.\\_\\-]+$") ? source : "";
								  }
							});
						}
						// No length limit is applied in KANA mode or when maxLength_ is 0 or less.
						if(text_.mode_!= TextBox.KANA && text_.maxLength_ > 0) {
							filters.addElement(new InputFilter.LengthFilter(text_.maxLength_));
						}
						// Filters are only set when at least one was collected.
						if( filters.size() > 0) {
							InputFilter[] filterArray = new InputFilter[filters.size()];
							for(int inx = 0; inx < filterArray.length; inx++) {
								filterArray[inx] = filters.elementAt(inx);
							}
							editText_.setFilters(filterArray);
						}
		                AlertDialog.Builder builder = new AlertDialog.Builder(wrapper);
		                builder.setTitle(label_.text_);		               
		                builder.setView(editText_);
					    // The positive button uses btn1_'s label and reports btn1_.
					    builder.setPositiveButton(btn1_.label_,
			                    new DialogInterface.OnClickListener() {
			                        public void onClick(DialogInterface dialog, int whichButton) {
			        					text_.text_ = editText_.getText().toString();
			                            event_ = new Object[]{btn1_, BUTTON_PRESSED};
			                        }
			                    });
					    builder.setNegativeButton(btn2_.label_,
			                    new DialogInterface.OnClickListener() {
			                        public void onClick(DialogInterface dialog, int whichButton) {
			        					text_.text_ = editText_.getText().toString();
			                            event_ = new Object[]{btn2_, BUTTON_PRESSED};
			                        }
			                    });
			            // Cancelling, e.g. with the back key, is reported the same way as the
			            // second button.
			            builder.setOnCancelListener(
			            		new DialogInterface.OnCancelListener() {
				                    public void onCancel(DialogInterface dialog) {
				    					text_.text_ = editText_.getText().toString();
				                        event_ = new Object[]{btn2_, BUTTON_PRESSED};
				                    }
				                });
			            builder.show();
					}
				});
			}
		}
		return null;
	}
	
	/**
	 * Counts width units: characters 0x20 to 0x7E and halfwidth katakana count 1, all others 2, so
	 * "Aあ" gives 3.
	 */
	protected int getStringLength(String str) {
		int length = 0;
		for(int inx = 0; inx < str.length(); inx++) {
			length += isSimpleChara(str.charAt(inx)) ? 1 : 2;
		}
		return length;
	}
	private boolean isSimpleChara(char ch) {
		return (ch < 0x7F) && (ch >= 0x20) || (ch > 0xFF60) && (ch <= 0xFF9F);
	}
	private EditText editText_;
	/**
	 * Volatile because click handlers write it on the UI thread while show reads it on the polling
	 * thread.
	 */
	private volatile Object event_[];
	private boolean shown_;
	private Label  label_;
	private TextBox text_;
	private Button btn1_;
	private Button btn2_;
}
