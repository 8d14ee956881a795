/*
 * Wraps the market licensing library's checker with a strict policy and turns its asynchronous
 * callbacks into fields that a caller polls. doCheck resets the state to STATE_CHECKING, the
 * result to RESULT_DONT_ALLOW and the response code to Integer.MAX_VALUE, then starts the check.
 * Later the inner callback moves the state to STATE_RECEIVED, sets the result and may record the
 * raw response code and an error name. A caller polls getState until it reports received and then
 * reads getResult. onDestroy releases the library checker, after which doCheck must not be called
 * because the checker field is null.
 */
package ralrarex.android.licensing;

import android.app.Activity;

import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.StrictPolicy;

public class LicenseChecker {
    /**
     * Raw response codes, as may be passed to setResponseCode and read back through
     * getResponseCode.
     */
    public static final int RESPONSE_LICENSED                    =   0;
    public static final int RESPONSE_NOT_LICENSED                =   1;
    public static final int RESPONSE_LICENSED_OLD_KEY            =   2;
    public static final int RESPONSE_ERROR_NOT_MARKET_MANAGED    =   3;
    public static final int RESPONSE_ERROR_SERVER_FAILURE        =   4;
    public static final int RESPONSE_ERROR_OVER_QUOTA            =   5;
    
    public static final int RESPONSE_ERROR_CONTACTING_SERVER     = 257;
    public static final int RESPONSE_ERROR_INVALID_PACKAGE_NAME  = 258;
    public static final int RESPONSE_ERROR_NON_MATCHING_UID      = 259;

    /**
     * Values held in mnResult, set by allow, applicationError and dontAllow respectively.
     */
    public static final int RESULT_APPLICATION_ERROR             =   0;
    public static final int RESULT_ALLOW                         =   1;
    public static final int RESULT_DONT_ALLOW                    =   2;

    /**
     * mnState is CHECKING from construction or doCheck until a result callback runs, and RECEIVED
     * afterwards.
     */
    public static final int STATE_CHECKING                       =   0;    
    public static final int STATE_RECEIVED                       =   1;
    
	/**
	 * Public key the licensing library uses to verify signed server responses.
	 */
	private static final String BASE64_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAnVI6mSxFv42er/FTZcUAGpkDo70S92be8F2CKCxNFtrtsOcAAubsf9xbsscvjTwA4Qa/x2xTFVESzEOqraMw1ziEIBWzwDtuV7VGipEIWkOfIX26zva6wQTWf3TpXghdMlQs2NxrJxswQEwqoBC9kPhMpDd+fC6qsTFbx+MAoUhk5Mtyistpe+sgQKTCpTUqrxaVabprHSfO3tRR95LW2ZsNaSsXZohTtm4s/cUd1gaZpjQKM7lflwYuBw8xWS0V3eEkwAIvOGFdaOxRgrficprEQOJigMbZBnFRwvtH3/rs+tp+om36OcYNwkxxNeR+9CbX7JAsAs2mHEm622CjSwIDAQAB";

    private MyLicenseCheckerCallback mLicenseCheckerCallback;
    private com.android.vending.licensing.LicenseChecker mChecker;
	
    private int mnState;
    private int mnResult;
    /**
     * Set only by applicationError and not reset by doCheck, so it can hold a name from an earlier
     * check.
     */
    private String msErrorCode;
    /**
     * Integer.MAX_VALUE after doCheck means no code has arrived yet.
     */
    private int mnResponseCode;
    
	public LicenseChecker(Activity actv) {
		mLicenseCheckerCallback = new MyLicenseCheckerCallback();
		mnState = STATE_CHECKING;
		// The result defaults to not allowed until a callback says otherwise.
		mnResult = RESULT_DONT_ALLOW;
        // Construct the LicenseChecker with a Policy.
        mChecker = new com.android.vending.licensing.LicenseChecker(
            actv, 
            new StrictPolicy(),
                BASE64_PUBLIC_KEY
                );
	}
	
	public void doCheck() {
		mnState = STATE_CHECKING;
		mnResult = RESULT_DONT_ALLOW;
		mnResponseCode = Integer.MAX_VALUE;
    	// Returns before the answer; the callback fills the fields later.
    	mChecker.checkAccess(mLicenseCheckerCallback);
	}

	public String getErrorCode() { return msErrorCode; }
	public int getResponseCode() { return mnResponseCode; }
	public int getResult() { return mnResult; }
	public int getState() { return mnState; }
	
	/**
	 * The null check lets this run more than once.
	 */
	public void onDestroy() {
		if(mChecker != null) mChecker.onDestroy();
		mChecker = null;
	}
	
    /**
     * Writes straight into the outer instance's fields; each result method sets STATE_RECEIVED
     * together with the result for this check.
     */
    private class MyLicenseCheckerCallback implements LicenseCheckerCallback {
		public void allow() {
			mnState = STATE_RECEIVED;
			mnResult = RESULT_ALLOW;
		}
    	public void applicationError(ApplicationErrorCode errorCode) {
			mnState   = STATE_RECEIVED;
			mnResult  = RESULT_APPLICATION_ERROR;
			// Stores the name of the enum constant the library reported.
			msErrorCode = errorCode.toString();
    	}
		public void dontAllow() {
			mnState = STATE_RECEIVED;
			mnResult = RESULT_DONT_ALLOW;
		}
		public void setResponseCode(int responseCode) {
			mnResponseCode = responseCode;
		} 
    }
}
