/*
 * Encodes bytes as standard Base64 with '=' padding, turning each three input bytes into four
 * output characters and inserting a space instead of a line break.
 */
package com.obdera.framework.crypto;

/**
 * base64加密算法<br>
 * 
 */
public class Base64Encoder {

	private static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	public static String encode(byte[] data) {
		// 每60个字符加一个空格 " "，不加回车换行
		int len = data.length;
		// line counts groups since the last space. The space is added when the fifteenth group
		// finds line at 14, so an input ending exactly on a 45-byte boundary gets a trailing
		// space.
		int pos = 0, line = 0, size = 14;
		StringBuffer sb = new StringBuffer(len * 3 / 2);
		while (pos <= len - 3) {
			int bits = ((0xff & data[pos++]) << 16) |
					((0xff & data[pos++]) << 8) |
					(0xff & data[pos++]);
			sb.append(alphabet[(bits>>18) & 63]);
			sb.append(alphabet[(bits>>12) & 63]);
			sb.append(alphabet[(bits>>6) & 63]);
			sb.append(alphabet[bits & 63]);
			if (line >= size) {
				sb.append(" ");
				line = 0;
			} else {
				line++;
			}
		}
		// Two leftover bytes give three characters plus '=', and one leftover byte gives two
		// characters plus '=='.
		if (pos == len - 2) {
			int bits = ((0xff & data[pos++]) << 16) |
					((0xff & data[pos++]) << 8);
			sb.append(alphabet[(bits>>18) & 63]);
			sb.append(alphabet[(bits>>12) & 63]);
			sb.append(alphabet[(bits>>6) & 63]);
			sb.append("=");
		}
		else if (pos == len - 1) {
			int bits = ((0xff & data[pos++]) << 16);
			sb.append(alphabet[(bits>>18) & 63]);
			sb.append(alphabet[(bits>>12) & 63]);
			sb.append("==");
		}
		return sb.toString();
	}

}
