/*
 * Plays a locally encoded download. The base download check finds the file, LocalEncodeFileCheck
 * confirms it is not plain and resets it, and LocalEncodeDecryptor decrypts into the .mp4. The
 * bean mapper then sets the path as the play URL. release resets the .mp4 again, and decryption
 * runs only after the file check passes.
 */
package media.playurl;

import com.obdera.framework.util.FileUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;

import media.PlayLog;

/**
 * 类描述：直接加密
 */
public class LocalEncodePlayUrl extends BaseLocalPlayUrl {

    public LocalEncodePlayUrl(PlayUrlBean playUrlBean) {
        super(playUrlBean);
    }

    private Function<String, Observable<String>> createDecryptor() {
        return new LocalEncodeDecryptor(this);
    }

    private Function<String, Observable<String>> createFileCheck() {
        return new LocalEncodeFileCheck(this);
    }

    @Override
    public Observable<PlayUrlBean> buildPipeline() {
        return createUrlSource()
                .flatMap(createFileCheck())
                .flatMap(createDecryptor())
                .map(createBeanMapper());
    }

    @Override
    public void release() {
        /**
         * 加密文件，播放完毕后转向加密状态
         */
        String path;
        try {
            // A null bean or download path skips the reset. Exceptions are only logged, so cleanup
            // never propagates them to the caller.
            if (playUrlBean != null && playUrlBean.getDownloadPath() != null) {
                path = playUrlBean.getDownloadPath() + File.separator + "videofile.mp4";
                PlayLog.debug("LocalEncodePlayUrl", "release: resetFile " + FileUtils
                        .resetFile(path));
            }
        } catch (Exception e) {
            e.printStackTrace();
            PlayLog.error("LocalEncodePlayUrl", "release: " + e.toString());
        }
    }
}
