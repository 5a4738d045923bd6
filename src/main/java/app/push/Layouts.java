package app.push;

import com.obdera.accmobile.R;

/**
 * Layout resource ids of the push message screens, taken from the app's R.
 */
public final class Layouts {
    public static final int jpush_msg_detail = R.layout.jpush_msg_detail;
    public static final int jpush_msg_title = R.layout.jpush_msg_title;
    public static final int jpush_title_bar = R.layout.jpush_title_bar;

    private Layouts() {
    }
}
