/*
 * Small static helpers: an MD5 hex digest of a string, a query-string builder that encodes each
 * key and value, and a date-time formatter.
 */
package com.obdera.accmobile.report.util;

import com.obdera.framework.util.StringUtils;

import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

public class CommonUtils {

	/**
	 * MD5加密
	 * 
	 * @param value
	 * @return
	 */
	public static String md5(String value) {
		try {
			java.security.MessageDigest md = java.security.MessageDigest
					.getInstance("MD5");
			md.reset();
			byte[] bytes = value.getBytes("UTF-8");
			md.update(bytes);

			StringBuffer stringBuffer = new StringBuffer();
			// Each digest byte becomes two lowercase hex digits. b & 0xff makes it unsigned and a
			// single digit gets a leading zero, so 10 becomes "0a" and the result is 32
			// characters.
			for (byte b : md.digest()) {
				stringBuffer
						.append((Integer.toHexString(b & 0xff)).length() == 1 ? "0"
								+ Integer.toHexString(b & 0xff)
								: Integer.toHexString(b & 0xff));
			}
			return stringBuffer.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception has been printed, so callers get null instead of a
		// digest.
		return null;
	}

	/**
	 * 构建url
	 * 
	 * @param baseUrl
	 * @param params
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	public static String buildUrl(String baseUrl, Map<String, String> params) {
		// Either argument null yields an empty string, while an empty map yields baseUrl followed
		// by a bare "?".
		if (baseUrl == null || params == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		sb.append(baseUrl);
		sb.append("?");
		Iterator iter = params.entrySet().iterator();
		while (iter.hasNext()) {
			@SuppressWarnings("unchecked")
			Map.Entry<String, String> entry = (Map.Entry<String, String>) iter
					.next();
			// Keys and values are URL-encoded as UTF-8, with spaces written as %20.
			sb.append(encodeParam(entry.getKey()) + "="
					+ encodeParam(entry.getValue()));
			sb.append("&");
		}
		String uri = sb.toString();
		// Drops the single trailing separator left by the loop.
		if (uri.endsWith("&")) {
			uri = uri.substring(0, uri.length() - 1);
		}

		// Also replaces any space still present, including spaces inside baseUrl.
		return uri.replaceAll(" ", "%20");
	}

	private static String encodeParam(String s) {
		if (s == null) {
			// A null key or value is written as the text "null".
			return String.valueOf(s);
		}
		return StringUtils.urlEncode(s).replace("+", "%20");
	}

	/**
	 * 时间格式化
	 * 
	 * @param date
	 * @return
	 */
	public final static String formatDate(Date date) {
		try {
			// A null date or any other formatting error is printed, and "" is returned.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
