package com.obdera.framework.crypto;

import com.obdera.framework.log.Logger;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Undoes the AES encryption of {@link AesCipher}: hex text back to text, and the encrypted head of a
 * downloaded file back to its plain bytes.
 */
public class CryptoUtils {

    /** Size of the plain head that {@link AesCipher#encryptStreamToFile} encrypts. */
    private static final int HEAD_SIZE = 1024;
    /** The encrypted head: the plain head plus one block of padding. */
    private static final int ENCRYPTED_HEAD_SIZE = HEAD_SIZE + 16;

    /** The hex text decrypted with the key; null if it cannot be decrypted. */
    public static String decrypt(String encryptedHex, String key) {
        try {
            return AesCipher.decrypt(key, encryptedHex);
        } catch (Exception e) {
            Logger.error("CryptoUtils", "decrypt failed: " + e);
            return null;
        }
    }

    /**
     * Reads the encrypted head from the stream, decrypts it with the key and writes the plain head
     * at the start of the file; true on success.
     */
    public static boolean decryptStream(InputStream in, File file, String key) {
        if (in == null || file == null || key == null || key.length() == 0) {
            return false;
        }
        RandomAccessFile out = null;
        try {
            byte[] head = new byte[ENCRYPTED_HEAD_SIZE];
            int read = 0;
            int n;
            while (read < head.length && (n = in.read(head, read, head.length - read)) > 0) {
                read += n;
            }
            if (read == 0) {
                return false;
            }
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(AesCipher.generateKey(key.getBytes()), "AES"));
            byte[] plain = cipher.doFinal(head, 0, read);
            out = new RandomAccessFile(file, "rw");
            out.seek(0);
            out.write(plain);
            return true;
        } catch (Exception e) {
            Logger.error("CryptoUtils", "decryptStream failed: " + e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
