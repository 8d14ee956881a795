/*
 * Shows text as a short Android toast, building it on the current application's handler thread
 * instead of the caller's.
 */
package ralrarex.android.util;

import ralrarex.android.ui.IApplication;

public class Toast {
	public static void show(final String text) {
		IApplication.getCurrentApp().getHandler().post(new Runnable() {
			@Override
			public void run() {
				android.widget.Toast.makeText(IApplication.getCurrentApp(), text, android.widget.Toast.LENGTH_SHORT).show();
			}
		});
	}
}
