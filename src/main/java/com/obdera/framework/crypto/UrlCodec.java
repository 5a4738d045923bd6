/*
 * Implements a percent-style escape and unescape. Letters and digits pass through, characters
 * below 256 become %hh, and all others become %uhhhh, with lowercase hex. unescape reads both
 * forms back and copies the text between '%' signs unchanged.
 */
package com.obdera.framework.crypto;

/**
 * url请求参数编码/解码<br>
 * 
 */
public class UrlCodec {
	public static String escape(String s) {
		StringBuffer sb = new StringBuffer();
		try {
			int i, len = s.length();
			char c;
			sb.ensureCapacity(len * 6);
			for (i = 0; i < len; i++) {
				c = s.charAt(i);
				// These tests accept any Unicode letter or digit, so 'é' is kept as is rather than
				// escaped.
				if (Character.isDigit(c) || Character.isLowerCase(c) || Character.isUpperCase(c)) {
					sb.append(c);
				} else if (c < 256) {
					sb.append("%");
					// Pads to two digits, so '\n' becomes %0a and a space becomes %20.
					if (c < 16) {
						sb.append("0");
					}
					sb.append(Integer.toString(c, 16));
				} else {
					sb.append("%u");
					// Pads to four digits, so 0x0300 becomes %u0300.
					if (c < 0x1000) {
						sb.append("0");
					}
					sb.append(Integer.toString(c, 16));
				}
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	public static String unescape(String s) {
		StringBuffer sbuf = new StringBuffer();
		sbuf.ensureCapacity(s.length());
		try {
			int i = 0, pos = 0;
			while (i < s.length()) {
				pos = s.indexOf("%", i);
				if (pos == i) {
					if (i + 1 < s.length() && s.charAt(i + 1) == 'u') {
						int begin = i + 2;
						int end = i + 6;
						try {
							char ch = 0;
							// If the four characters after %u contain another '%', only three are
							// parsed and i moves to pos + 5. A sequence running past the end
							// throws and is skipped by setting i to end.
							String sub = s.substring(begin, end);
							if (sub.contains("%")) {
								i = pos + 5;
								sub = s.substring(begin, i);
							} else {
								i = end;
							}
							ch = (char) Integer.parseInt(sub, 16);
							sbuf.append(ch);
						} catch (Exception e) {
							// 无法解析的%u序列直接跳过
							i = end;
						}
					}else {
						try {
							sbuf.append((char) Integer.parseInt(s.substring(i + 1, i + 3), 16));
							i += 3;
						} catch (Exception e) {
							// An unparsable %xx keeps the '%' literally and resumes at the next
							// character.
							sbuf.append('%');
							i++;
						}
					}
				} else if (pos == -1) {
					sbuf.append(s.substring(i));
					i = s.length();
				} else {
					sbuf.append(s.substring(i, pos));
					i = pos;
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e0) {
			e0.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return sbuf.toString();
	}
}
