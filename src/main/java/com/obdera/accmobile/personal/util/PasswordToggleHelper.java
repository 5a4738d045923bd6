/*
 * Attaches a show/hide password listener to an icon; all listeners bound through one helper share
 * its passwordVisible flag.
 */
package com.obdera.accmobile.personal.util;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

public class PasswordToggleHelper {

	boolean passwordVisible = true;
	private Context context;

	public PasswordToggleHelper(Context context) {
		this.context = context;
	}

	public void bindToggle(View toggleIcon, EditText editText) {
		toggleIcon
				.setOnClickListener(new PasswordToggleListener(this, editText,
						toggleIcon));
	}

}
