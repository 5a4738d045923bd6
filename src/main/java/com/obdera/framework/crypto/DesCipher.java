package com.obdera.framework.crypto;

import java.security.Key;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密类
 * 
 */
public class DesCipher {
	/**
	 * DES 密钥KEY
	 */
	private static String DEFAULT_KEY = "DES_KEY_PLACEHOLDER";
	private Cipher encryptor = null;
	private Cipher decryptor = null;

	public DesCipher() throws Exception {
		this(DEFAULT_KEY);
	}

	/**
     * 返回密钥
     * @param arrBTmp byte[] 要生成密钥的数据
     * @return Key 返回密钥
     * @throws Exception 加密异常
     */
    private Key makeDesKey(byte[] arrBTmp) throws Exception {
        // 构造一个8位的静态数组，每位初始化为0
        byte[] arrB = new byte[8];

        for (int i = 0; (i < arrBTmp.length) && (i < arrB.length); i++) {
            arrB[i] = arrBTmp[ i];
        }

        // 生成密钥
        Key key = new SecretKeySpec(arrB, "DES");

        return key;
    }

    /**
	 * 解密byte数据
	 * 
	 * @param data
	 * @return
	 * @throws Exception
	 */
	public byte[] decrypt(byte[] data) throws Exception {
		return decryptor.doFinal(data);
	}

	/**
	 * 加密byte数据
	 * 
	 * @param data
	 * @return
	 * @throws Exception
	 */
	public byte[] encrypt(byte[] data) throws Exception {
		return encryptor.doFinal(data);
	}

	public DesCipher(String key) throws Exception {
		// The provider that implements DES; it is the platform's own, so adding it again does nothing.
		Security.addProvider(Cipher.getInstance("DES").getProvider());

		Key lKey = makeDesKey(key.getBytes());

		// 加密

		encryptor = Cipher.getInstance("DES");
		encryptor.init(Cipher.ENCRYPT_MODE, lKey);

		// 解密

		decryptor = Cipher.getInstance("DES");
		decryptor.init(Cipher.DECRYPT_MODE, lKey);
	}

}
