/*
 * Converts Chinese text to Hanyu Pinyin through pinyin4j, in lowercase and without tone marks,
 * either as one initial letter per character or as full syllables. Where a character has several
 * readings, only the first reading returned is used.
 */
package com.obdera.accmobile.util2;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

	/**
	 * 汉字转换为汉语拼音首字母，英文字符不变
	 * 
	 * @param chines
	 *            汉字
	 * @return 拼音
	 */
	public static String toPinyinInitials(String chines) {
		String pinyinName = "";
		char[] nameChar = chines.toCharArray();
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// After this loop, every character other than an ASCII letter, digit or underscore is
		// removed, so "ab c-1" becomes "abc1".
		for (int i = 0; i < nameChar.length; i++) {
			// Characters with a code above 128 are looked up; those with a code of 128 or below
			// are kept as they are.
			if (nameChar[i] > 128) {
				try {
					String[] tempArray = PinyinHelper.toHanyuPinyinStringArray(
							nameChar[i], defaultFormat);
					// A null array means the character has no pinyin, so it is dropped.
					if (tempArray != null) {
						pinyinName += tempArray[0].charAt(0);
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else {
				pinyinName += nameChar[i];
			}
		}
		// 特殊符号处理
		return pinyinName.replaceAll("\\W", "").trim();
	}

	/**
	 * 汉字转换为汉语全拼
	 */
	public static String toPinyin(String text) {
		// 设置汉字拼音输出的格式
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		// 小写
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		// 无音标
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// 特殊音标用v表示
		format.setVCharType(HanyuPinyinVCharType.WITH_V);

		// The input is trimmed first, but spaces inside the text are kept.
		char[] input = text.trim().toCharArray();
		String output = "";

		try {
			for (char curchar : input) {
				// 判断是否是汉字
				if (java.lang.Character.toString(curchar).matches(
						"[\\u4E00-\\u9FA5]+")) {
					// Only characters in the range U+4E00 to U+9FA5 are converted; everything
					// else, including Latin letters and punctuation, is copied unchanged.
					String[] temp = PinyinHelper.toHanyuPinyinStringArray(
							curchar, format);
					// Takes the first reading in full, with ü written as v.
					output += temp[0];
				} else {
					output += java.lang.Character.toString(curchar);
				}
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			// The try wraps the whole loop, so a format error stops the conversion and returns
			// only what was built up to that point.
			e.printStackTrace();
		}
		return output;
	}


}
