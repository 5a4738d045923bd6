/*
 * Static helpers that read XML responses with an XmlPullParser over a UTF-8 stream. parseStatus,
 * parseToken and parseUid walk the whole document and return the text of the last element named
 * status, token or uid, ignoring case. They return an empty string when the stream is null or
 * holds no such element; on a parse error they keep the value read so far. parseClassList turns
 * each typelist element into a ClassBean built from its typeName and typeId children.
 */
package com.obdera.accmobile.xml;

import com.obdera.accmobile.notice.entity.ClassBean;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ForumXmlParser {
	/**
	 * 解析XML
	 */
	public static String parseStatus(InputStream is) {

		XmlPullParser parser;
		String status = "";
		try {
			if (is != null) {
				parser = XmlPullParserFactory.newInstance().newPullParser();
				parser.setInput(is, "UTF-8");
				int event = parser.getEventType();
				while (event != XmlPullParser.END_DOCUMENT) {
					switch (parser.getEventType()) { // 如果遇到开始标记，如<message>
					case XmlPullParser.START_TAG:
						String tagName = parser.getName();
						if (tagName.equalsIgnoreCase("status")) {
							// nextText returns the element's text and leaves the parser on its end
							// tag, which the next() call below steps past. A later matching
							// element overwrites this value.
							status = parser.nextText();
						}
						break;
					default:
						break;
					}
					event = parser.next();
				}

			}
		} catch (Exception e) {
			e.toString();
		}

		return status;
	}

	/**
	 * 解析课程类别
	 */
	public static ArrayList<ClassBean> parseClassList(InputStream is) {
		// Returns null for a null stream, or when parsing fails before the first event is handled;
		// a failure partway through returns the beans collected so far. For example,
		// <typelist><typeId>7</typeId><typeName>A</typeName></typelist> yields one bean with
		// courseID "7", className "A" and selected false. Tag names here are matched
		// case-sensitively.
		ClassBean classbean = null;
		ArrayList<ClassBean> beans = null;
		if (is != null) {
			try {
				// 创建一个XmlPullParserFactory
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				// 通过XmlPullParserFactory来实例化一个XmlPullParser
				XmlPullParser xmlPullParser = factory.newPullParser();
				xmlPullParser.setInput(is, "UTF-8");
				int event = xmlPullParser.getEventType();
				while (event != XmlPullParser.END_DOCUMENT) {
					switch (event) {
	                case XmlPullParser.START_DOCUMENT:
	                	// START_DOCUMENT is the first event after setInput, so a readable stream
	                	// always gets a list, even if it stays empty.
	                	beans = new ArrayList<ClassBean>();
	                    break;
	                case XmlPullParser.START_TAG:
	                    String name = xmlPullParser.getName();
	                    if ("typelist".equals(name)) {
	                    	classbean = new ClassBean();
	                    }
	                    // typeName and typeId elements outside a typelist are ignored because
	                    // classbean is null there. selected is reset only when a typeName is read.
	                    if (classbean != null) {
	                    	if ("typeName".equals(name)) {
	                    		classbean.setClassName(xmlPullParser.nextText());
	                    		classbean.setSelected(false);
	                    	} else if ("typeId".equals(name)) {
	                    		classbean.setCourseID(xmlPullParser.nextText());
	                    	}
	                    }
	                    break;
	                case XmlPullParser.END_TAG:
	                	 String name2 = xmlPullParser.getName();
	                     if ("typelist".equals(name2)) {
	                    	 // A bean is added only when its typelist element closes, and the
	                    	 // reference is then cleared, so each element yields exactly one
	                    	 // entry.
	                    	 beans.add(classbean);
	                    	 classbean = null;
	                     }
	                    break;
	                }
	                event = xmlPullParser.next();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} 
		}
		return beans;
	}
	
	
	/**
	 * 解析token
	 * 
	 * @param is XML输入流
	 * @return token，未找到时为空字符串
	 */
	public static String parseToken(InputStream is) {
		String token = "";
		try {
			if (is != null) {
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				XmlPullParser parser = factory.newPullParser();
				parser.setInput(is, "UTF-8");
				int event = parser.getEventType();
				while (event != XmlPullParser.END_DOCUMENT) {
					switch (parser.getEventType()) { // 如果遇到开始标记，如<message>
					case XmlPullParser.START_TAG:
						String tagName = parser.getName();
						if (tagName.equalsIgnoreCase("token")) {
							token = parser.nextText();
						}
						break;
					default:
						break;
					}
					event = parser.next();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return token;
	}
	
	
	public static String parseUid(InputStream is) {
		String userId = "";
		XmlPullParser parser;
		try {
			if (is != null) {
				XmlPullParserFactory parserFactory = XmlPullParserFactory
						.newInstance();
				parser = parserFactory.newPullParser();
				parser.setInput(is, "UTF-8");
				int event = parser.getEventType();
				while (event != XmlPullParser.END_DOCUMENT) {
					switch (parser.getEventType()) { // 如果遇到开始标记，如<message>
					case XmlPullParser.START_TAG:
						String tagName = parser.getName();
						if (tagName.equalsIgnoreCase("uid")) {
							userId = parser.nextText();
						}
						break;
					default:
						break;
					}
					event = parser.next();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return userId;
	}
	

}
