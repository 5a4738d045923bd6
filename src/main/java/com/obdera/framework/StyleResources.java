/*
 * Holds one style resource id, for the loading dialog, assigned in a static block.
 */
package com.obdera.framework;

public final class StyleResources {
	public static final int LoadingDialogStyle;
	static{
	    LoadingDialogStyle = 0x7f1000e2;
	}
}
