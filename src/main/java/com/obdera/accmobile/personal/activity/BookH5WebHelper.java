/*
 * JsBridge subclass bound to the given web view that holds its BookH5Activity; hashCode simply
 * defers to the superclass.
 */
package com.obdera.accmobile.personal.activity;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class BookH5WebHelper extends JsBridge {
    final BookH5Activity activity;

    BookH5WebHelper(BookH5Activity bookH5Activity, X5WebView x5WebView) {
        super(x5WebView);
        this.activity = bookH5Activity;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
