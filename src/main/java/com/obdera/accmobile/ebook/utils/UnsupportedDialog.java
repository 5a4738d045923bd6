/*
 * A Dialog built with a null context; its dismiss throws a NullPointerException instead of
 * closing.
 */
package com.obdera.accmobile.ebook.utils;

import android.app.Dialog;

public class UnsupportedDialog extends Dialog {

    protected UnsupportedDialog() {
        super(null);
    }

    @Override
    public void dismiss() {
        throw null;
    }
}
