/*
 * Encrypts strings with DES/ECB/PKCS5Padding and returns Base64 text, and reverses that for
 * decryption.
 */
package com.obdera.webcast.utils;

import app.common.util.Base64;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class DES {

    /**
     * 解密函数
     * 
     * @param encryptData
     *            待解密的数据
     * @param key
     *            解密的密钥
     * @return 解密后的数据
     * */
    public static String decryptDES(String encryptData, String key) throws Exception {
        Base64 base = new Base64();
        byte[] bytes = base.decode(encryptData);
        SecureRandom sr = new SecureRandom();
        // DESKeySpec uses the first 8 bytes of the UTF-8 key and throws if the key has fewer than
        // 8.
        DESKeySpec dks = new DESKeySpec(key.getBytes("UTF-8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(dks);
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, sr);
        byte encryptedData[] = cipher.doFinal(bytes);
        // Plaintext bytes are turned back into text with the default charset, matching
        // plainData.getBytes() in encryptDES.
        return new String(encryptedData);
    }

    /**
     * 加密函数
     * 
     * @param plainData
     *            待加密的数据
     * @param key
     *            加密密钥
     * @return 经加密的数据，且字节数据进行base64编码
     * */
    public static String encryptDES(String plainData, String key) throws Exception {
        // Unlike decryptDES, these key bytes come from the platform default charset and are passed
        // whole rather than cut to 8 by DESKeySpec.
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        byte[] encryptedData = cipher.doFinal(plainData.getBytes());
        return Base64.encode(encryptedData);
    }
}
