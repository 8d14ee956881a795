package com.android.vending.licensing;

/**
 * Stand-in for the licence library's callback: what the licence check answers through.
 */
public interface LicenseCheckerCallback {
	/**
	 * Has no constants, unlike the library's enum.
	 */
	enum ApplicationErrorCode {}

	void allow();
	void dontAllow();
	void applicationError(ApplicationErrorCode errorCode);
	void setResponseCode(int responseCode);
}
