/*
 * Click handler that switches an EditText between masked and plain text, swaps the toggle icon to
 * match, and moves the cursor to the end.
 */
package com.obdera.accmobile.personal.util;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PasswordToggleListener implements View.OnClickListener {

	final EditText editText;
	final View toggleIcon;
	final PasswordToggleHelper owner;

	PasswordToggleListener(PasswordToggleHelper helper, EditText editText,
			View toggleIcon) {
		owner = helper;
		this.editText = editText;
		this.toggleIcon = toggleIcon;
	}

	@Override
	public void onClick(View v) {
		// Every click is recorded before the toggle runs.
		EventTracker.onClick(v);
		// The flag starts true in the helper, so the first click reveals the text and later clicks
		// alternate. toggleIcon must be an ImageView, or the cast throws.
		if (owner.passwordVisible) {
			// Show the password as plain text
			editText.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
			((ImageView) toggleIcon)
					.setImageResource(R.drawable.common_password_show);
		} else {
			// Mask the password
			editText.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
			((ImageView) toggleIcon)
					.setImageResource(R.drawable.common_password_hide);
		}
		// The flag is stored on the helper, so every listener from one helper reads the same
		// state.
		owner.passwordVisible = !owner.passwordVisible;

		// Make sure that the cursor is placed at the end of the text
		editText.postInvalidate();
		Editable text = editText.getText();
		if (text instanceof Spannable) {
			Selection.setSelection((Spannable) text, text.length());
		}
	}
}
