/*
 * Holds build-wide switches as static fields, and APPLI_TYPE picks the Android value 2 among the
 * three target codes. Because the final booleans are compile-time constants, code that branches on
 * them is fixed when the app is built. FAST_BRIGHTNESS and LANGUAGE are the only fields that are
 * not final, so code may change them at run time.
 */
package ralrarex.common.cfg;

//-------------------------------------------------------------------------------
// 説明 : アプリコンフィグクラス
//-------------------------------------------------------------------------------
public class Config {


	/** デバッグモード指定 */
	public static final boolean DEBUG = true;

	/** カウントの有効化 **/
	public static final boolean COUNT_ENABLE = true;

	/** ログ表示モード指定 **/
	public static final boolean PRINT = true;

	//PTWフラグ
	public static final boolean PTW = false;

	// ＤＯＣＯＭＯ
	public final static int APPLITYPE_DOCOMO = 0;
	
	// SoftBank
	public final static int APPLITYPE_SOFTBANK = 1;
	
	// Android
	public final static int APPLITYPE_ANDROID = 2;

	// アプリの種類
	public final static int APPLI_TYPE = APPLITYPE_ANDROID;

	/** UNUSE_CHECK */
	public static final boolean USE_UNUSE_CHECK = true;

	//記録方法のフラグ(ヒープ領域に保存)
	public static final boolean USE_HEAP_STORAGE = true;

	//ＭＥＸＡ１のフラグ
	public static final boolean USE_MEXA_UNIT1 = true;

	//メモリ使用のフラグ
	public static final boolean USE_MEMORY = true;

	//テンキーコントロールのフラグ
	public static final boolean NUMPADCONTROL = false;

	//投稿用マークを付けます
	public static final boolean POST_MARK = true;

	//明るさ取得のフラグ
	public static boolean FAST_BRIGHTNESS = true;

	/**
	 * Starts at -1 until some other code assigns a value.
	 */
	public static int LANGUAGE = -1;
}
