/*
 * Wraps android.util.Log under the tag "user". The error and info overloads all funnel into
 * output, which prefixes the message with a short exception class name, logs it at the given
 * priority, prints the stack trace and returns the logged text.
 */
package ralrarex.android.util;

public class Log {
	private Log() {
	}

	public static String error(String message) {
		return error(message, null);
	}
	public static String error(String message, Throwable t) {
		return output(message, t, android.util.Log.ERROR);
	}
	public static String error(Throwable t) {
		return error(null, t);
	}

	/**
	 * Drops the package and then a trailing "Exception" and a trailing "Error":
	 * java.lang.IllegalStateException gives "IllegalState", java.lang.OutOfMemoryError gives
	 * "OutOfMemory"; null gives "".
	 */
	protected static String getThrowableName(Throwable t) {
		String name;
		if (t == null) {
			name = "";
		}
		else {
			Class<? extends Throwable> c = t.getClass();
			name = c.getName();
			try {
				int index = name.lastIndexOf('.');
				if (index != -1) {
					name = name.substring(index + 1);
				}
				if (name.endsWith("Exception")) {
					name = name.substring(0, name.length() - "Exception".length());
				}
				if (name.endsWith("Error")) {
					name = name.substring(0, name.length() - "Error".length());
				}
			}
			catch (Exception e) {
				//想定外の例外あればそのまま出力にしておく。ログ出力のエラーは無視。
				name = c.getName();
			}
		}
		return name;
	}

	public static String info(String message) {
		return info(message, null);
	}
	public static String info(String message, Throwable t) {
		return output(message, t, android.util.Log.INFO);
	}
	public static String info(Throwable t) {
		return info(null, t);
	}
	/**
	 * A throwable yields "Name:message", or just "Name" with no message. With both null nothing is
	 * logged and "" is returned.
	 */
	private static String output(String message, Throwable t, int priority) {
		if (t != null) {
			String name = getThrowableName(t);
			if (message == null) {
				message = name;
			}
			else {
				message = name + ":" + message;
			}
		}
		if (message != null) {
			android.util.Log.println(priority, "user", message);
		}
		if (t != null) {
			t.printStackTrace();
		}
		return message != null ? message : "";
	}

	public static void print(String message) {
		android.util.Log.i("user", message);
	}
	public static void println(String message) {
		android.util.Log.i("user", message);
	}
}
