/*
 * A static slot holds the current app, and init fills it along with that app's main-looper
 * handler, which getHandler then returns.
 */
package ralrarex.android.ui;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * The game's Application. init makes the given app the current one, with a handler on the main
 * thread, so helpers called from Unity's thread can post UI work to it.
 */
public class IApplication extends Application {
	private static IApplication currentApp_;
	private Handler handler_;

	public static IApplication getCurrentApp() {
		return currentApp_;
	}

	/**
	 * Sets the handler on the given app before publishing it. Before any init, getCurrentApp
	 * returns null.
	 */
	protected void init(IApplication app) {
		app.handler_ = new Handler(Looper.getMainLooper());
		currentApp_ = app;
	}

	public Handler getHandler() {
		return handler_;
	}
}
