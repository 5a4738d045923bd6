package cmb.pb.util;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Stand-in for China Merchants Bank's CMBKeyboardFunc, the secure keyboard of its payment pages.
 * The keyboard is not here: it handles no address, so the page loads as any other.
 */
public class CMBKeyboardFunc {

    public CMBKeyboardFunc(Activity activity) {
    }

    /** Whether the keyboard took the address; never. */
    public boolean HandleUrlCall(WebView webView, String url) {
        return false;
    }
}
