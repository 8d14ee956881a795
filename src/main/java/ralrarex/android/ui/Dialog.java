/*
 * Shows an Android alert dialog on the UI thread of the Unity player's current activity and lets
 * the caller wait for the answer. The constructor translates its string into the title, and
 * setText fills the message body. show() calls showModeless, which posts the dialog build to the
 * UI thread, then polls the volatile open_ flag until a button or cancel listener clears it, and
 * returns the button bit held in result_. Calling show on the UI thread would keep the posted
 * Runnable from running, so the wait would not end.
 */
package ralrarex.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import com.unity3d.player.UnityPlayer;

import ralrarex.android.util.Language;
import ralrarex.android.util.StringUtil;

public class Dialog {
	public static final int DIALOG_INFO = 0;
	public static final int DIALOG_WARNING = 1;
	public static final int DIALOG_ERROR = 2;
	public static final int DIALOG_YESNO = 3;
	public static final int DIALOG_YESNOCANCEL = 4;
	private static final boolean DIALOG_SIMPLE = true;

	/**
	 * The msg argument becomes the translated title, not the body; the body stays empty until
	 * setText. A result_ of -1 means no answer yet.
	 */
	public Dialog(int type, String msg) {
		type_ = type;
		title_ = Language.translateText(msg);
		msg_ = "";
		result_ = -1;
	}

	/**
	 * Each button value is its own bit (OK 1, CANCEL 2, YES 4, NO 8), so results can be tested as
	 * flags.
	 */
	private static final int BUTTON_BLANK = 0;
	public static final int BUTTON_OK = 1 << 0;
	public static final int BUTTON_CANCEL = 1 << 1;
	public static final int BUTTON_YES = 1 << 2;
	public static final int BUTTON_NO = 1 << 3;

	/**
	 * result_ and open_ are reset before posting, so show's loop treats the dialog as open even
	 * before the UI thread has built it.
	 */
	private Dialog showModeless() {
		final Activity activity = UnityPlayer.currentActivity;
		result_ = -1;
		open_ = true;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String[] button = null;
				Activity activity = UnityPlayer.currentActivity;
				AlertDialog.Builder dialog;
				ContextThemeWrapper wrapper = new ContextThemeWrapper(activity,
						android.R.style.Theme_Holo_Dialog);
				dialog = new AlertDialog.Builder(wrapper);
				dialog.setTitle(title_);
				dialog.setMessage(msg_);
				if (type_ == DIALOG_INFO) {
					button = new String[] { "OK" };
				} else if (type_ == DIALOG_WARNING) {
					button = new String[] { "OK" };
				} else if (type_ == DIALOG_ERROR) {
					button = new String[] { "OK" };
				} else if (type_ == DIALOG_YESNO) {
					button = new String[] { "YES", "NO" };
				} else if (type_ == DIALOG_YESNOCANCEL) {
					button = new String[] { "YES", "NO", "CANCEL" };
				}

				// The array length decides which slots are filled: one entry gives a positive OK,
				// two give positive YES and negative NO, and three add CANCEL as the neutral
				// button.
				if (0 < button.length) {
					dialog.setPositiveButton(button[0], new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface, int i) {
							if (type_ == DIALOG_INFO || type_ == DIALOG_WARNING || type_ == DIALOG_ERROR) {
								result_ = Dialog.BUTTON_OK;
							} else {
								result_ = Dialog.BUTTON_YES;
							}
							open_ = false;
						}
					});
				}
				if (1 < button.length) {
					dialog.setNegativeButton(button[1], new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface, int i) {
							result_ = Dialog.BUTTON_NO;
							open_ = false;
						}
					});
				}
				if (2 < button.length) {
					dialog.setNeutralButton(button[2], new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface, int i) {
							result_ = Dialog.BUTTON_CANCEL;
							open_ = false;
						}
					});
				}
				// Dismissing without a button (back key or outside tap) still ends the wait,
				// mapped to OK for single-button types, NO for yes/no and CANCEL for
				// yes/no/cancel.
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						if (type_ == DIALOG_INFO) {
							//INFOのときOKしかないから、キャンセルとしてもOK扱いにしておく
							result_ = BUTTON_OK;
						} else if (type_ == DIALOG_WARNING) {
							result_ = BUTTON_OK;
						} else if (type_ == DIALOG_ERROR) {
							result_ = BUTTON_OK;
						} else if (type_ == DIALOG_YESNO) {
							result_ = BUTTON_NO;
						} else if (type_ == DIALOG_YESNOCANCEL) {
							result_ = BUTTON_CANCEL;
						}
						open_ = false;
					}
				});
				dialog.show();
			}
		});
		return this;
	}

	public void setBackground(int index) {
	}
	public void setSoftLabel(int number, String label) {
	}
	/**
	 * The part before the first tab is translated and its "<br>" tags become newlines; a second
	 * part, if present, goes to url_. For example "A<br>B\tX" gives msg_ "A\nB" when untranslated,
	 * and url_ "X".
	 */
	public void setText(String text) {
		String[] value = StringUtil.split(text, "\t");
		msg_ = Language.translateText(value[0]);
		msg_ = StringUtil.replace(msg_, "<br>", "\n");
		url_ = null;
		if (1 < value.length) {
			url_ = value[1];
		}
	}
	public int show() {
		showModeless();
		// Sleeps 1 ms and yields on each pass; an interrupt is swallowed, so the loop keeps
		// waiting.
		while (open_) {
			try {
				Thread.sleep(1);
		    } catch (InterruptedException e) {
		    }
			Thread.yield();
		}
		return result_;
	}

	private int type_;
	private String msg_;
	private String title_;
	/**
	 * Volatile because listeners write it on the UI thread while show() reads it on the waiting
	 * thread.
	 */
	private volatile boolean open_;		//モーダルなダイアログをモードレス化して利用するとき用
	private String url_;
	private volatile int result_;
}
