/*
 * The call runs in a FutureTask on a thread named Unity, while the test thread pumps the main
 * looper. nextDialog, confirm, press and result must follow the order in which the call opens its
 * dialogs. Static helpers read and answer a dialog through Robolectric's shadows.
 */
package ralrarex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.unity3d.player.UnityPlayer;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Plays Unity's part in a test: sets a started activity as UnityPlayer.currentActivity, runs a
 * script's call on its own thread, and lets the test thread (Android's main thread) answer the
 * dialogs that the call opens, as the player would.
 */
public class UnityScript<T> {
	private final FutureTask<T> call_;
	/**
	 * This is the last dialog returned. A dialog counts as new only if it differs from this one,
	 * so none is reported twice.
	 */
	private AlertDialog dialog_;

	public UnityScript(Callable<T> call) {
		// This is set before the thread starts, so the call finds an activity to open dialogs in.
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		call_ = new FutureTask<T>(call);
		new Thread(call_, "Unity").start();
	}

	/** Runs the main looper until a new dialog shows; null when the call ends first. */
	public AlertDialog nextDialog() throws Exception {
		// Polls every millisecond for up to ten seconds. Idling runs what the call posted, such as
		// building and showing a dialog.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(1)) {
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog latest = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
			// isShowing skips a latest dialog that was already dismissed but is still the latest.
			if (latest != null && latest != dialog_ && latest.isShowing()) {
				return dialog_ = latest;
			}
			// This is checked after the dialog check, so a dialog shown just before the call ends
			// is still returned.
			if (call_.isDone()) {
				return null;
			}
		}
		throw new AssertionError("no dialog opened and the call did not end");
	}

	public static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/**
	 * Assumes that the dialog's custom view is the EditText itself.
	 */
	public static void type(AlertDialog dialog, String text) {
		((EditText) shadowOf(dialog).getView()).setText(text);
	}

	public static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling lets the click's listeners run before the caller looks for the next dialog.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Types the entry into the next dialog and presses its positive button. Returns the message of
	 * the error dialog that follows, after pressing its OK, or null when none opened.
	 */
	public String confirm(String entry) throws Exception {
		AlertDialog dialog = nextDialog();
		type(dialog, entry);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		// Whatever opens next is taken as the error dialog, and null means the call ended.
		AlertDialog error = nextDialog();
		if (error == null) {
			return null;
		}
		String message = message(error);
		press(error, DialogInterface.BUTTON_POSITIVE);
		return message;
	}

	/** Answers no more dialogs: fails when the call opens one, else returns what it returned. */
	public T result() throws Exception {
		AlertDialog dialog = nextDialog();
		if (dialog != null) {
			throw new AssertionError("unanswered dialog: " + shadowOf(dialog).getTitle());
		}
		// Anything the call threw is rethrown wrapped in ExecutionException.
		return call_.get();
	}
}
