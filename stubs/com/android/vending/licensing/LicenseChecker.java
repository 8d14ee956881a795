package com.android.vending.licensing;

import android.content.Context;

/**
 * Stand-in for the licence library and its server, which this machine cannot reach. It always
 * refuses: every check answers the response code NOT_LICENSED (1), then dontAllow().
 */
public class LicenseChecker {
	private static final int NOT_LICENSED = 1;

	public LicenseChecker(Context context, StrictPolicy policy, String publicKey) {
	}

	/**
	 * Answers synchronously, unlike the real library's later server reply.
	 */
	public void checkAccess(LicenseCheckerCallback callback) {
		callback.setResponseCode(NOT_LICENSED);
		callback.dontAllow();
	}

	public void onDestroy() {
	}
}
