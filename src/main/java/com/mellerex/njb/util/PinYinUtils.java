/*
 * Converts Chinese characters to toneless pinyin through pinyin4j and classifies search text as
 * Chinese, letters or digits. A lazily created singleton sets up the shared output format, and
 * every conversion writes the shared pinyin array before reading it.
 */
package com.mellerex.njb.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinYinUtils {

	private static String[] pinyin;
	private static HanyuPinyinOutputFormat format = null;
	private static PinYinUtils pinYinUtils = null;

	private PinYinUtils() {
		format = new HanyuPinyinOutputFormat();
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		pinyin = null;
	}

	public synchronized static PinYinUtils getInstance() {
		if (pinYinUtils == null) {
			pinYinUtils = new PinYinUtils();
		}
		return pinYinUtils;
	}

	/**
	 * 返回汉字拼音的第一个读音，非汉字则返回null
	 * 
	 * @param c
	 * @return
	 */
	public String getCharacterPinYin(char c) {
		try {
			// For a character with several readings only the first is kept; pinyin4j returns null
			// for non-Chinese characters.
			pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		// 如果c为数字或者字母
		return pinyin == null ? null : pinyin[0];
	}

	/**
	 * 返回整个字符串的拼音，非汉字字符保持原样
	 * 
	 * @param str
	 * @return
	 */
	public String getStringPinYin(String str) {
		StringBuilder sb = new StringBuilder();
		String tempPinyin = null;
		// Readings are joined without separators, e.g. "中a1" gives "zhonga1".
		for (int i = 0; i < str.length(); ++i) {
			tempPinyin = getCharacterPinYin(str.charAt(i));
			if (tempPinyin == null) {
				// 如果str.charAt(i)为数字或者字母
				sb.append(str.charAt(i));
			} else {
				sb.append(tempPinyin);
			}
		}
		return sb.toString();
	}

	/**
	 * 返回首字的拼音首字母，如果是字母则返回输入的本身，空串原样返回
	 * 
	 * @param str
	 * @return
	 */
	public String getFirstPinYin(String str) {

		if (str == null) {
			// A null input yields the four-letter string "null", not a null reference.
			return "null";
		} else {

			StringBuilder sb = new StringBuilder();
			if (str.length() > 0) {
				String tempPinyin = getCharacterPinYin(str.charAt(0));
				if (tempPinyin == null) {
					// 如果str.charAt(0)为数字或者字母
					sb.append(str.charAt(0));
				} else {
					sb.append(tempPinyin);
				}
				str = sb.toString();
				// Only the first letter of the reading is kept, e.g. "中文" gives "zhong" and then
				// "z".
				return str.substring(0, 1);
			}

			return str;
		}
	}

	/**
	 * 0 汉字 1 英文 2 数字 -1 不合法.
	 * 
	 * @param type
	 * @param searchContent
	 * @return
	 */
	public int getTypeSearch(int type, String searchContent) {

		int typeCode = -1;
		Pattern p = null;
		Matcher m = null;

		switch (type) {
		case 0:
			typeCode = 0;
			p = Pattern.compile("[\u4e00-\u9fa5]");
			break;
		case 1:
			typeCode = 1;
			p = Pattern.compile("[a-zA-Z]");
			break;
		case 2:
			typeCode = 2;
			p = Pattern.compile("[0-9]*");
			break;
		default:
			break;
		}

		if (p != null) {
			// matches() tests the whole text, so types 0 and 1 accept exactly one character, e.g.
			// (0, "中") gives 0 but (0, "中文") gives -1; type 2 accepts any run of digits, even an
			// empty one.
			m = p.matcher(searchContent);
		}

		if (m == null || !m.matches()) {
			typeCode = -1;
		}

		return typeCode;
	}

}
