/*
 * Stores a private-key JSON reply in preferences and pulls its fields into ContentValues.
 * savePrivateKey writes the raw text first and then calls buildPrivateKeyValues, so the stored
 * copy is kept even when parsing fails.
 */
package com.obdera.accmobile.core.net.parser;

import android.content.ContentValues;
import android.text.TextUtils;

import com.obdera.accmobile.analytics.PreferenceUtil;

import org.json.JSONObject;

/**
 * 私有key
 * 
 */
public class PrivateKeyParser {

	public static String prefKey = "private_key" + PreferenceUtil.keySuffix;
	public static String baseKey = "private_key";

	/**
	 * 解析私有key,返回ContentValues
	 */
	public ContentValues buildPrivateKeyValues(String json) {
		ContentValues contentValues = new ContentValues();
		if (TextUtils.isEmpty(json)) {
			return contentValues;
		}
		JSONObject object;
		try {
			object = new JSONObject(json);
			String code = object.optString("code");
			// privateKey and longtime are copied only for code "1"; for any other code the map
			// holds just "code", stored as a string.
			if ("1".equals(code)) {
				contentValues.put("code", object.optString("code"));
				contentValues.put("privateKey",
						object.optString("privateKey"));
				contentValues.put("longtime", object.optString("longtime"));
			}
			contentValues.put("code", object.optString("code"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contentValues;
	}

	/**
	 * 保存私有key
	 */
	public ContentValues savePrivateKey(String json) {
		if (!TextUtils.isEmpty(json)) {
			PreferenceUtil.save(prefKey, PreferenceUtil.getPrefix()
					+ PreferenceUtil.encode(baseKey), json);
			return buildPrivateKeyValues(json);
		}
		// Null marks an empty or null reply, unlike buildPrivateKeyValues, which returns an empty
		// ContentValues for the same input.
		return null;
	}

}
