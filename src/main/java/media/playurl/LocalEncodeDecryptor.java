/*
 * Decrypts a local encoded video before playback. It first validates the incoming path and the
 * bean's android id. It then requires both videofile.dat and videofile.mp4 in the download
 * directory, and has AES.decryptFile write the decrypted .dat data into the .mp4, keyed by the
 * android id. On success it emits the unchanged input path; each failure becomes a
 * PlayUrlException with code 1001, 1006, 1007 or 1008.
 */
package media.playurl;

import android.text.TextUtils;

import app.crypto.aes.AES;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * 类描述：解码
 */
class LocalEncodeDecryptor implements Function<String, Observable<String>> {

    final LocalEncodePlayUrl owner;

    LocalEncodeDecryptor(LocalEncodePlayUrl owner) {
        this.owner = owner;
    }

    @Override
    public Observable<String> apply(String localPath) throws Exception {
        if (TextUtils.isEmpty(localPath)) {
            return Observable
                    .error(new PlayUrlException(1001, "LocalEncodePlayUrl decryptMp4File : filePath isEmpty"));
        }
        if (TextUtils.isEmpty(owner.playUrlBean.getAndroidId())) {
            return Observable
                    .error(new PlayUrlException(1001, "LocalEncodePlayUrl decryptMp4File : androidId error"));
        }

        // Both files are located from the bean's download directory; localPath is only checked for
        // emptiness and passed through.
        File encryptFile = new File(owner.playUrlBean.getDownloadPath(), "videofile.dat");
        File mp4File = new File(owner.playUrlBean.getDownloadPath(), "videofile.mp4");

        if (!encryptFile.exists()) {
            return Observable
                    .error(new PlayUrlException(1006, "LocalEncodePlayUrl decryptMp4File : encryptFile not exist"));
        }
        if (!mp4File.exists()) {
            // The .mp4 must already exist because it is the output target. It is opened in rwd
            // mode so content writes go synchronously to storage.
            return Observable
                    .error(new PlayUrlException(1007, "LocalEncodePlayUrl decryptMp4File : mp4File not exist"));
        }
        RandomAccessFile outputMp4File = new RandomAccessFile(mp4File, "rwd");
        boolean isDecryptSuccess = false;
        try {
            isDecryptSuccess = AES
                    .decryptFile(encryptFile, outputMp4File, owner.playUrlBean.getAndroidId());
        } catch (Exception e) {
            e.printStackTrace();
            return Observable
                    .error(new PlayUrlException(1008, "AES.decryptFile execption :" + e.toString()));
        } finally {
            outputMp4File.close();
        }
        // A false result without an exception also maps to code 1008.
        if (isDecryptSuccess) {
            return Observable.just(localPath);
        } else {
            return Observable
                    .error(new PlayUrlException(1008, "AES.decryptFile fault"));
        }
    }
}
