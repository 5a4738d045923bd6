/*
 * Encodes passwords and decodes server payloads with DesCipher's default key and Base64, swapping
 * '+', '/' and '=' for '.', '-' and '_' so the text avoids those three characters. encodePassword
 * returns an empty string for null input, decodeRequestData returns one for null or empty input,
 * and both return one on any failure.
 */
package com.obdera.framework.crypto;

import app.common.util.Base64;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

/**
 * 请求数据编码<br>
 * 
 */
public class RequestDataCodec {

	/**
	 * 密码加密
	 * 
	 * @param strPwd
	 * @return
	 */
	public static String encodePassword(String strPwd) {
		String strResult = "";
		if (strPwd != null) {
			try {
				DesCipher mCritical = new DesCipher();
				// The password is wrapped in a fixed prefix and suffix before encryption, so
				// decrypting yields those markers around it.
				strPwd = "lnfdad" + strPwd + "mnrfd";
				byte abyte0[] = strPwd.getBytes();
				byte[] bEncrypt = mCritical.encrypt(abyte0);
				strResult = Base64.encode(bEncrypt);
				strResult = strResult.replace("+", ".");
				strResult = strResult.replace("/", "-");
				strResult = strResult.replace("=", "_");
			} catch (Exception e) {
				Logger.error("getPasswordWithEncode", e.toString());
			}
		}
		return strResult;
	}

	/**
	 * 返回请求数据
	 * 
	 * @param strRequestData
	 *            压缩加密数据
	 * @return
	 */
	public static String decodeRequestData(String strRequestData) {
		try {
			if (StringUtils.isNotEmpty(strRequestData)) {
				DesCipher mCritical = new DesCipher();
				// Reverses encodePassword's character mapping before Base64 decoding.
				strRequestData = strRequestData.replace(".", "+").replace("-", "/").replace("_", "=");
				byte[] buffer = Base64.decode(strRequestData);
				byte[] decoder = mCritical.decrypt(buffer);
				strRequestData = new String(decoder);
				return strRequestData;
			}
		} catch (Exception e) {
			Logger.error("getRequestData", e.toString());
		}
		return "";
	}

}
