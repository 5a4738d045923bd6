package e.n.b.a.a;

import android.os.Bundle;

/**
 * Stand-in for the Weibo SDK's sign-in listener (WeiboAuthListener, under the name the app's
 * share code uses).
 */
public interface c_2 {

    /** The sign-in completed with these values. */
    void a(Bundle values);

    /** The sign-in failed. */
    void a(e.n.b.a.c.c_2 exception);

    void onCancel();
}
