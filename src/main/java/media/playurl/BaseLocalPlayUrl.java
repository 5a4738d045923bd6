/*
 * Base for playing a downloaded local file. It extends the initial URL source with
 * DownloadFileCheck, which finds and validates the file under the download directory and stores it
 * in localFilePath before later stages run. isPlainFile is a shared heuristic that subclasses use
 * to tell plain files from encoded ones.
 */
package media.playurl;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import media.PlayLog;

public abstract class BaseLocalPlayUrl extends BasePlayUrl {

    /**
     * Set by DownloadFileCheck only when the file is found, and read later in the same chain by
     * LocalProxyResetMapper.
     */
    String localFilePath;

    BaseLocalPlayUrl(PlayUrlBean playUrlBean) {
        super(playUrlBean);
    }


    /**
     * 读取文件前100字节, 0字节少于20个时返回true; 读取失败时也返回true
     */
    static boolean isPlainFile(String filePath) {
        try {
            RandomAccessFile r = new RandomAccessFile(new File(filePath), "r");
            byte[] b = new byte[100];
            r.read(b, 0, 100);
            int n = 0;
            for (int i = 0; i < 100; i++) {
                if (b[i] == 0) {
                    n++;
                }
            }
            r.close();
            // Example: 19 zero bytes out of 100 counts as plain; 20 or more does not.
            return n < 20;
        } catch (IOException e) {
            e.printStackTrace();
            PlayLog.error("BaseLocalPlayUrl", "checkNewProxyFile: " + e.toString());
            return true;
        }
    }

    private Function<String, Observable<String>> createDownloadCheck() {
        return new DownloadFileCheck(this);
    }

    @Override
    protected Observable<String> createUrlSource() {
        return super.createUrlSource().flatMap(createDownloadCheck());
    }

    @Override
    public Observable<PlayUrlBean> buildPipeline() {
        return createUrlSource().map(createBeanMapper());
    }
}
