/*
 * Application class that hands itself to the inherited init when constructed.
 */
package net.pelratra.android.daishizen_jajj;

import ralrarex.android.ui.IApplication;

public class Main extends IApplication {
	
	public Main(){
		init(this);
	}

}

//EOF
