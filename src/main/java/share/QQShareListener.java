/*
 * Default QQ share callback that QqSharer uses when the caller gives none: cancel, completion and
 * errors are only logged under tag "QQ", and only an error with code -15 is also shown as a long
 * toast on the sharer's activity.
 */
package share;

import android.util.Log;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QQShareListener implements IUiListener {

    final QqSharer sharer;

    QQShareListener(QqSharer qqSharer) {
        this.sharer = qqSharer;
    }

    @Override
    public void onCancel() {
        Log.v("QQ", "onCancel.");
    }

    @Override
    public void onComplete(Object o) {
        Log.v("QQ", "onComplete:" + o.toString());
    }

    @Override
    public void onError(UiError e) {
        Log.v("QQ", String.format("onError:errorCode=%d,errorDetail=%s,errorMessage=%s.",
                e.errorCode, e.errorDetail, e.errorMessage));
        if (-15 == e.errorCode) {
            Toast.makeText(sharer.activity, e.errorMessage, Toast.LENGTH_LONG).show();
        }
    }
}
