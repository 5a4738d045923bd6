package app.crypto.aes;

import com.obdera.framework.crypto.AesCipher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Undoes the encryption of a downloaded video: the download keeps the video's first block
 * AES-encrypted in videofile.dat ({@link AesCipher#encryptStreamToFile}); decrypting puts the
 * clear block back at the start of the video file.
 */
public class AES {

    /**
     * Decrypts the encrypted block with the key (the device's encryption key) and writes it at the
     * start of the video. Returns whether it was written.
     */
    public static boolean decryptFile(File encryptedFile, RandomAccessFile video, String key) throws Exception {
        if (encryptedFile == null || video == null || key == null || key.isEmpty()) {
            return false;
        }
        byte[] encrypted = readAll(encryptedFile);
        if (encrypted.length == 0) {
            return false;
        }
        SecretKeySpec keySpec = new SecretKeySpec(AesCipher.generateKey(key.getBytes()), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        byte[] clear = cipher.doFinal(encrypted);
        video.seek(0);
        video.write(clear);
        return true;
    }

    private static byte[] readAll(File file) throws IOException {
        byte[] data = new byte[(int) file.length()];
        InputStream in = new FileInputStream(file);
        try {
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            if (off < data.length) {
                byte[] shorter = new byte[off];
                System.arraycopy(data, 0, shorter, 0, off);
                return shorter;
            }
            return data;
        } finally {
            in.close();
        }
    }
}
