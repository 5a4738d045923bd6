/*
 * Starts an online proxy chain by emitting one play URL. An empty URL fails. A URL from which
 * StringUtils.extractUrl gets nothing is first passed through OnlineProxyHelper.buildPlayUrl with
 * a null second argument, and any other URL is emitted as is. Emission and completion are skipped
 * once the subscriber has disposed.
 */
package media.playurl;

import android.text.TextUtils;

import com.obdera.framework.util.StringUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 类描述：发射在线代理的播放地址
 */
class OnlineProxyUrlEmitter implements ObservableOnSubscribe<String> {

    final OnlineProxyHelper helper;
    final String playUrl;

    OnlineProxyUrlEmitter(OnlineProxyHelper helper, String playUrl) {
        this.helper = helper;
        this.playUrl = playUrl;
    }


    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        if (TextUtils.isEmpty(playUrl) && !emitter.isDisposed()) {
            emitter.onError(new Exception("playUrl is empty"));
            return;
        }
        if (TextUtils.isEmpty(StringUtils.extractUrl(playUrl))) {
            if (!emitter.isDisposed()) {
                String playUrlTemp = OnlineProxyHelper.buildPlayUrl(playUrl, null);
                emitter.onNext(playUrlTemp);
                emitter.onComplete();
            }
        } else {
            if (!emitter.isDisposed()) {
                emitter.onNext(playUrl);
                emitter.onComplete();
            }
        }
    }
}
