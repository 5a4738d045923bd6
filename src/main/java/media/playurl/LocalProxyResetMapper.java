/*
 * Second stage of the local proxy chain. It rejects an empty android id with code 1001 and a file
 * that isPlainFile does not judge plain with code 1009. It then calls Encode.Encodefile4self on
 * the path when Encode.isEncode returns 0, logs the result and passes the path on unchanged.
 */
package media.playurl;

import android.text.TextUtils;

import com.obdera.encode.Encode;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import media.PlayLog;

/**
 * 类描述：重置代理文件
 */
class LocalProxyResetMapper implements Function<String, ObservableSource<String>> {

    final LocalProxyPlayUrl owner;

    LocalProxyResetMapper(LocalProxyPlayUrl owner) {
        this.owner = owner;
    }

    @Override
    public ObservableSource<String> apply(String string) {
        if (TextUtils.isEmpty(owner.playUrlBean.getAndroidId())) {
            return Observable.error(new PlayUrlException(1001, "LocalProxyPlayUrl resetProxy : androidId error"));
        }
        // Reads owner.localFilePath, set earlier in the same chain by DownloadFileCheck; the
        // incoming string holds that same path.
        if (!BaseLocalPlayUrl.isPlainFile(owner.localFilePath)) {
            return Observable.error(new PlayUrlException(1009, "LocalProxyPlayUrl resetProxy : target file is not proxy file"));
        }
        if (Encode.isEncode(string) == 0) {
            PlayLog.debug("LocalProxyPlayUrl", "apply: Encode.Encodefile4self -- " + Encode.Encodefile4self(string, owner.playUrlBean.getAndroidId()));
        }
        return Observable.just(string);
    }
}
