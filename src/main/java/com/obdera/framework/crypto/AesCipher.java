/*
 * Derives AES keys from password strings and uses them to encrypt or decrypt byte arrays, hex
 * strings and the first chunk of a stream. Each public operation turns the password bytes into a
 * key with generateKey, whose method depends on the Android SDK level. It then calls aesEncrypt or
 * aesDecrypt, both of which use the provider's default transformation for "AES". encryptToHex and
 * decrypt form a pair: toHex writes two uppercase digits per byte and hexToBytes reads them back.
 * The key for a given password therefore depends on which side of Android P the code runs.
 */
package com.obdera.framework.crypto;

import android.os.Build;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.Provider;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 算法的工具类<br>
 * 
 */
public class AesCipher {

	/**
	 * AES加密
	 * 
	 * @param key
	 * @param clear
	 * @return
	 * @throws BadPaddingException
	 * @throws Exception
	 */
	public static byte[] encrypt(String key, byte[] clear) throws BadPaddingException, Exception {
		if (StringUtils.isEmpty(key)) {
			throw new Exception();
		}
		return aesEncrypt(generateKey(key.getBytes()), clear);
	}

	public static String encryptToHex(String key, String clear) throws BadPaddingException, Exception {
		if (StringUtils.isEmpty(key) || StringUtils.isEmpty(clear)) {
			throw new Exception();
		}
		// getBytes here and new String in decrypt both use the platform default charset.
		return toHex(aesEncrypt(generateKey(key.getBytes()), clear.getBytes()));
	}

	public static String decrypt(String key, String encrypted) throws Exception {
		if (StringUtils.isEmpty(key) || StringUtils.isEmpty(encrypted)) {
			throw new Exception();
		}
		byte[] clear = aesDecrypt(generateKey(key.getBytes()), hexToBytes(encrypted));
		return new String(clear);
	}

	private static byte[] aesEncrypt(byte[] keyBytes, byte[] clear) throws BadPaddingException, Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte[] encrypted = cipher.doFinal(clear);
		return encrypted;
	}

	public static String toHex(byte[] buf) {
		if (buf == null)
			return "";
		// For example, {0x0A, (byte) 0xFF} gives "0AFF", and null gives an empty string.
		StringBuffer result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			appendHex(result, buf[i]);
		}
		return result.toString();
	}

	@SuppressWarnings("resource")
	public static boolean encryptStreamToFile(InputStream is, File file, String password) {

		if (!StringUtils.isEmpty(password) && file != null)
			try {
				file.createNewFile();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				RandomAccessFile rf = new RandomAccessFile(file, "rwd");
				try {
				byte[] b = new byte[1024];
				int n;
				// Only this single read, at most 1024 bytes, is encrypted. An empty stream writes
				// nothing to the file, yet the method still returns true.
				n = is.read(b);
				if (n > 0) {
					baos.write(b, 0, n);
					byte[] clear = baos.toByteArray();

					byte[] encrypted = encrypt(password, clear);
					rf.seek(0);
					rf.write(encrypted);
					baos.close();
				}
				} finally {
					rf.close();
				}

				return true;
			} catch (Exception e) {
				e.printStackTrace();
				Logger.error("AES", e.toString());
				return false;
			}
		return false;

	}

	public static byte[] generateKey(byte[] seed) throws Exception {
		SecureRandom sr = null;

		int sdkInt = Build.VERSION.SDK_INT;
		// From P on, the seed is AES-encrypted under itself, so the seed must be a valid AES key
		// length such as 16 bytes, or aesEncrypt throws.
		if (sdkInt >= Build.VERSION_CODES.P) {
			return aesEncrypt(seed, seed);
		} else {
			KeyGenerator kgen = KeyGenerator.getInstance("AES");
			// Below P the three ranges together cover every level, so sr is never null at setSeed.
			// Seeding SHA1PRNG before it produces any output makes the same seed yield the same
			// 128-bit key.
			if (sdkInt < Build.VERSION_CODES.JELLY_BEAN_MR1) {
				sr = SecureRandom.getInstance("SHA1PRNG");
			} else if (sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR1 && sdkInt <= Build.VERSION_CODES.M) {
				// 4.2及以上版本专用的修复方法
				sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
			} else if (sdkInt > Build.VERSION_CODES.M && sdkInt < Build.VERSION_CODES.P) {
				sr = SecureRandom.getInstance("SHA1PRNG", new CryptoProvider());
			}
			sr.setSeed(seed);
			kgen.init(128, sr);
			SecretKey sKey = kgen.generateKey();
			return sKey.getEncoded();

		}
	}

	private static byte[] aesDecrypt(byte[] keyBytes, byte[] encrypted) throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		byte[] decrypted = cipher.doFinal(encrypted);
		return decrypted;
	}

	private static byte[] hexToBytes(String hex) {
		// An odd trailing digit is dropped. "0AFF" gives {10, -1} because the parsed value 255
		// wraps to -1 in byteValue, and a non-hex pair throws NumberFormatException.
		byte[] bs = new byte[hex.length() / 2];
		for (int i = 0; i < bs.length; i++) {
			bs[i] = Integer.valueOf(hex.substring(i * 2, i * 2 + 2), 16).byteValue();
		}
		return bs;
	}

	private static void appendHex(StringBuffer result, byte b) {
		String chars = "0123456789ABCDEF";
		int n = b;
		// >>>，无符号位移
		n = n >>> 4 & 0xf;
		result.append(chars.charAt(n));
		n = b & 0xf;
		result.append(chars.charAt(n));
	}

	private static class CryptoProvider extends Provider {

		/**
		 * Creates a Provider and puts parameters
		 */
		private CryptoProvider() {
			super("Crypto", 1.0, "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
			put("SecureRandom.SHA1PRNG", "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
			put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
		}
	}
}
