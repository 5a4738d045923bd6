/*
 * Resolves the local video file for a BaseLocalPlayUrl. It ignores the incoming string and builds
 * the path from the bean's download directory plus videofile.mp4. If that file is missing, it
 * retries once with the storage name swapped. On success it records the path on the owner and
 * emits it; otherwise it fails with code 1002.
 */
package media.playurl;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;

/**
 * 类描述：校验localFile合法性
 */
class DownloadFileCheck implements Function<String, Observable<String>> {

    final BaseLocalPlayUrl owner;

    DownloadFileCheck(BaseLocalPlayUrl owner) {
        this.owner = owner;
    }

    @Override
    public Observable<String> apply(String string) {
        String videoPath = owner.playUrlBean.getDownloadPath() + File.separator + "videofile.mp4";
        boolean isFileLegal;
        try {
            if (TextUtils.isEmpty(owner.playUrlBean.getDownloadPath())) {
                isFileLegal = false;
            } else {
                File videoFile = new File(videoPath);
                isFileLegal = videoFile.exists() && videoFile.isFile();
                if (!isFileLegal) {
                    // Example: a missing path under sdcard0 is retried under sdcard1. A path
                    // containing neither name is simply checked a second time.
                    if (videoPath.contains("sdcard0")) {
                        // sdcard0路径, 又改成sdcard1
                        videoPath = videoPath.replace("sdcard0", "sdcard1");
                    } else if (videoPath.contains("sdcard1")) {
                        // sdcard1路径, 又改成sdcard0
                        videoPath = videoPath.replace("sdcard1", "sdcard0");
                    }

                    videoFile = new File(videoPath);
                    isFileLegal = videoFile.exists() && videoFile.isFile();
                }
            }
            
        } catch (Exception e) {
            e.printStackTrace();
            return Observable
                    .error(e);
        }
        
        if (isFileLegal) {
            // Stored only on success, because LocalProxyResetMapper reads it in a later stage.
            owner.localFilePath = videoPath;
            return Observable.just(videoPath);
        } else {
            return Observable
                    .error(new PlayUrlException(1002, "BaseLocalPlayUrl checkDownloadFile: download file is dropped！"));
        }
    }
}
