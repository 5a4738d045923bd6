/*
 * Plays a local proxy file. After the base download check, LocalProxyResetMapper validates the
 * file and encodes it when needed. LocalProxyStartMapper then decodes it before the base pipeline
 * maps the path into the bean. release calls Encode.Encodefile4self on the .mp4 with the android
 * id when Encode.isEncode returns 0.
 */
package media.playurl;

import com.obdera.encode.Encode;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;

import media.PlayLog;

public class LocalProxyPlayUrl extends BaseLocalPlayUrl {

    public LocalProxyPlayUrl(PlayUrlBean playUrlBean) {
        super(playUrlBean);
    }

    private Function<String, ObservableSource<String>> createResetMapper() {
        return new LocalProxyResetMapper(this);
    }

    private Function<String, ObservableSource<String>> createStartMapper() {
        return new LocalProxyStartMapper(this);
    }

    @Override
    protected Observable<String> createUrlSource() {
        // The superclass source already includes DownloadFileCheck, so localFilePath is set before
        // LocalProxyResetMapper reads it.
        return super.createUrlSource().flatMap(createResetMapper()).flatMap(createStartMapper());
    }

    @Override
    public void release() {
        String path;
        try {
            if (playUrlBean != null && playUrlBean.getDownloadPath() != null) {
                path = playUrlBean.getDownloadPath() + File.separator + "videofile.mp4";
                // Same rule as in LocalProxyResetMapper: encode only when isEncode returns 0.
                // Failures are only logged.
                if (Encode.isEncode(path) == 0) {
                    PlayLog.debug("LocalProxyPlayUrl", "apply: Encode.Encodefile4self -- " + Encode.Encodefile4self(path, playUrlBean.getAndroidId()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            PlayLog.error("LocalProxyPlayUrl", "release: " + e.toString());
        }
    }

}
