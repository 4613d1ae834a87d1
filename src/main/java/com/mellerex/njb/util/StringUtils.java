package com.mellerex.njb.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符处理类
 */
public class StringUtils {
	private static String removeString(String strInput, int startIndex, int endIndex) {
		String head = strInput;
		String tail = strInput;
		if (startIndex > 0 && startIndex <= head.length()) {
			head = head.substring(0, startIndex);
		} else {
			head = "";
		}
		if (endIndex > 0 && endIndex < tail.length()) {
			tail = tail.substring(endIndex);
		} else {
			tail = "";
		}
		return head + '\n' + tail;
	}

	public static boolean isMatch(String changeText) {
		boolean b = false;
		for (int i = 0; i < changeText.length(); i++) {
			String subStr = changeText.substring(i, i + 1);
			if (subStr.matches("[\\u0000-\\u024F]") || subStr.matches("[\\u3000-\\u303F]") || subStr.matches("[\\u4E00-\\u9FFF]")
					|| subStr.matches("[\\u20000-\\u2A6D6]") || subStr.matches("[\\uFF00-\\uFFEF]")) {
				if (i == changeText.length() - 1) {
					b = true;
				}
			} else {
				break;
			}
		}
		return b;
	}

	/**
	 * 检验内容的有效性
	 * 
	 * @param size
	 *            字符的size
	 * @param content
	 *            数值
	 * @return true 表示 符合要求
	 */
	public static boolean isBetweenTheSize(String content, int size) {
		boolean b = false;
		if (content.length() <= size) {
			b = true;
		}
		return b;
	}

	public static boolean isShorterThan(String content, int size) {
		boolean b = false;
		if (content.length() < size) {
			b = true;
		}
		return b;
	}

	/**
	 * 从String 中取出小时分钟
	 * 
	 * @param date
	 * @return
	 */
	public static String getTime(String date) {
		if (date != null && !"".equals(date) && date.length() >= 16) {
			date = date.substring(11, 16);
		}
		return date;
	}

	/**
	 * 判断字符串是否为空
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 将null或"null"转换为""，防止出现"null"文本
	 * 
	 * @param str
	 * @return
	 */
	public static String toNull(String str) {
		return (str == null || "null".equals(str)) ? "" : str;
	}

	/**
	 * 判断字符串是否为空
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmpty2(String str) {
		return isEmpty(toNull(str));
	}

	/**
	 * 将字符串转换为整型
	 * 
	 * @param str
	 * @return 如果字符串为空，则返回0
	 */
	public static int parseInt(String str) {
		return (isEmpty(str)) ? 0 : Integer.parseInt(str);
	}

	/**
	 * 在str的pos位置插入字符insert
	 * 
	 * @param str
	 * @param pos
	 * @param insert
	 * @return
	 */
	public static String insertString(String str, int pos, String insert) {
		if (str == null) {
			return null;
		}
		int len = str.length();
		if (pos < 0 || pos >= len) {
			return str;
		}
		return str.substring(0, pos) + insert + str.substring(pos, len);
	}

	/**
	 * 简单解析金额字符串
	 * 
	 * @param str
	 * @return
	 */
	public static String changeMoneyString(String str) {
		if (TextUtils.isEmpty(str) || str.equals("0")) {
			return "0";
		}
		if (str.length() == 1) {
			str = "0.0" + str;
		} else if (str.length() == 2) {
			str = "0." + str;

		} else {
			str = str.substring(0, str.length() - 2) + "." + str.substring(str.length() - 2, str.length());
		}
		return str;

	}

	/**
	 * 把String转为int型数字
	 * 
	 * @param numStr
	 * @return 默认为-1
	 */
	public static int stringToInt(String numStr) {
		int num = -1;
		try {
			num = Integer.parseInt(numStr);
		} catch (Exception e) {
		}
		return num;
	}

	/**
	 * 把String转为double型数字
	 * 
	 * @param numStr
	 * @return 默认为-1
	 */
	public static double stringToDouble(String numStr) {
		double num = -1;
		try {
			num = Double.parseDouble(numStr);
		} catch (Exception e) {
		}
		return num;
	}

	/**
	 * 验证身份证信息
	 * 
	 * @param value
	 * @return true：验证通过，false：验证失败
	 */
	public static boolean checkIdCard(String value) {
		if (value.length() == 15 || value.length() == 18) {
			boolean matches = value
					.matches("(11|12|13|14|15|21|22|23|31|32|33|34|35|36|37|41|42|43|44|45|46|50|51|52|53|54|61|62|63|64|65|71|81|82)+(\\d{13}|(\\d{15}+[0-9xX]))");
			if (matches) {
				try {
					// 出生年月日是否有效
					String s;
					if (value.matches("\\d{15}")) {
						s = "19" + value.substring(6, 12);
					} else {
						s = value.substring(6, 14);
					}
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
					String dateTemp = sdf.format(sdf.parse(s));
					if (dateTemp.equals(s)) { // 出生日期是否有效
						if (s.substring(0, 3).compareTo("1890") < 0) {
							return false;
						}
						String today = sdf.format(new Date()); // 今天的日期
						if (s.compareTo(today) > 0) { // 如果出生日在今天之后
							return false;
						}
						return true;
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	public static boolean isPhoneNum(String phoneNum) {
		Pattern pattern = Pattern.compile("^((\\+{0,1}86){0,1})1[0-9]{10}");
		Matcher matcher = pattern.matcher(phoneNum);
		return matcher.matches();
	}

	/**
	 * 根据指定的字符数截取字符串返回, 截断的字符串中所包含的中文字符数为maxLength/2,
	 * 字符串长度超过指定字符数的字符串后面加"..." maxLength必须大于1
	 * 
	 * @param sourceString
	 *            源字符串
	 * @param maxLength
	 *            欲截取的字符数
	 * @return 截取后的子串
	 */
	public static String subString(String sourceString, int maxLength) {
		String resultString = "";
		if (sourceString != null && !sourceString.equals("") && maxLength >= 1) {
			if (sourceString.length() > maxLength) {
				if (sourceString.length() > (maxLength * 2)) {
					sourceString = sourceString.substring(0, (maxLength * 2));
				}
				if (sourceString.length() > maxLength) {
					char[] chr = sourceString.toCharArray();
					int strNum = 0, strGBKNum = 0;
					boolean isHaveDot = false;
					for (int i = 0; i < sourceString.length(); i++) {
						if (chr[i] >= 161) {
							strNum += 2;
							strGBKNum++;
						} else {
							strNum++;
						}
						if ((strNum == (maxLength * 2)) || (strNum == ((maxLength * 2) + 1))) {
							if ((i + 1) < sourceString.length()) {
								isHaveDot = true;
							}
							break;
						}
					}
					resultString = sourceString.substring(0, (strNum - strGBKNum));
					if (!isHaveDot) {
						resultString = resultString + "...";
					}
				}
				sourceString = resultString;
			}
		} else {
			sourceString = resultString;
		}
		return sourceString;
	}

	/**
	 * 把字符数组转为字符串
	 * 
	 * @param o
	 *            : String[] 字符数组
	 * @param regularExpression
	 *            : String 正则表达式
	 * 
	 *            如字符串{a,b,c,} 正则表达式为# 返回a#b#c
	 * @return String 连接后的字符串
	 */
	public static String parseObjectsArrayToString(Object[] o, String regularExpression) {

		StringBuffer s = new StringBuffer("");
		for (int i = 0; i < o.length; i++) {
			if (i == 0) {
				s.append(o[i]);
			} else {
				s.append(regularExpression).append(o[i]);
			}
		}
		return s.toString();
	}

	/**
	 * 把字符数组转为字符串
	 * 
	 * @param o
	 *            : String[] 字符数组
	 * @param regularExpression
	 *            : String 正则表达式
	 * 
	 *            如字符串{a,b,c,} 正则表达式为# 返回a#b#c
	 * @return String 连接后的字符串
	 */
	public static String parseObjectsListToString(ArrayList<String> o, String regularExpression) {

		StringBuffer s = new StringBuffer("");
		for (int i = 0; i < o.size(); i++) {
			if (!StringUtils.isEmpty(o.get(i).toString())) {
				if (s.length() == 0) {
					s.append(o.get(i).toString());
				} else {
					s.append(regularExpression).append(o.get(i).toString());
				}
			}
		}
		return s.toString();
	}

	/**
	 * 获取字符串在数组中位置
	 * 
	 * @param o
	 * @param s
	 * @return
	 */
	public static int getIndexInArray(Object[] o, String s) {
		int j = -1;
		for (int i = 0; i < o.length; i++) {
			if (s.equals(o[i].toString())) {
				j = i;
				break;
			}
		}
		return j;
	}

	/**
	 * 字符数组到字符序列转换
	 * 
	 * @param o
	 * @return
	 */
	public static ArrayList parStringArrayToStringList(String[] o) {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < o.length; i++) {
			if (!StringUtils.isEmpty(o[i])) {
				list.add(o[i]);
			}
		}
		return list;
	}

	/**
	 * 截取path前面部分
	 * 
	 * @param str
	 * @return
	 */
	public static String isCuttString(String str) {
		return str.split("njb-mobile/")[0];
	}

	/**
	 * 判断字符串是否由英文、数字和下划线组成并至少六个
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isAlbetNumAtLeast(String str) {
		String regex = "^[a-zA-Z0-9_]{6,}$";
		return str.matches(regex);
	}

	/**
	 * 用分隔符连接多个非空字符串，全为空时返回emptyStr
	 * 
	 * @param sMack
	 * @param emptyStr
	 * @param str
	 * @return
	 */
	public static String formatText(String sMack, String emptyStr, String... str) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.length; i++) {
			if (!isEmpty(str[i])) {
				if (sb.length() > 0) {
					sb.append(sMack);
				}
				sb.append(str[i]);
			}

		}
		return !isEmpty(sb.toString()) ? sb.toString() : emptyStr;
	}

	/**
	 * Double转String
	 */
	public static String DoubleToString(Double s) {
		DecimalFormat decimalFormat = new DecimalFormat("0.##", new DecimalFormatSymbols(Locale.US));
		BigDecimal str = new BigDecimal(decimalFormat.format(s));
		return "" + str;
	}

	/**
	 * Float转String
	 */
	public static String FloatToString(Float s) {
		DecimalFormat decimalFormat = new DecimalFormat("0.##", new DecimalFormatSymbols(Locale.US));
		BigDecimal str = new BigDecimal(decimalFormat.format(s));
		return "" + str;
	}

	/**
	 * 
	 * @param str
	 * @param IntegerNum
	 *            整数位长度
	 * @param FloatNum
	 *            小数位长度
	 * @return boolean
	 */
	public static boolean isMatchInputType(String str, int IntegerNum, final int FloatNum) {
		String regex = "^([1-9]{1}\\d{1," + (IntegerNum - 1) + "}\\.\\d{1," + FloatNum + "})|([0-9]{1}\\.\\d{1," + FloatNum
				+ "})|([1-9]{1}\\d{1," + (IntegerNum - 1) + "}[.]?)|(\\d{1}[.]?)$";
		return str.matches(regex);
	}

	/**
	 * 提供（相对）精确的减法运算。
	 * 
	 * @param v1
	 *            被减数
	 * @param v2
	 *            减数
	 * @return 两个参数差的绝对值
	 */
	public static float sub(float v1, float v2) {
		BigDecimal b1 = new BigDecimal(Float.toString(v1));
		BigDecimal b2 = new BigDecimal(Float.toString(v2));
		return Math.abs(b1.subtract(b2).floatValue());
	}

	/**
	 * 字符串转Base64
	 */
	public static String getBase64(String str) {
		String result = "";
		if (str != null) {
			try {
				result = new String(Base64.encode(str.getBytes("utf-8"), Base64.NO_WRAP), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Base64转字符串
	 */
	public static String getFromBase64(String str) {
		String result = "";
		if (str != null) {
			try {
				result = new String(Base64.decode(str, Base64.NO_WRAP), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return result;
	}


	// The members below were missing from the first commit; written from their callers.

	/** 去掉首尾空白，null 返回空串 */
	public static String trim(String str) {
		return str == null ? "" : str.trim();
	}

	/** null 返回空串，否则原样返回（不会变成 "null"） */
	public static String valueOf(String str) {
		return str == null ? "" : str;
	}

	/** 字符数不超过 maxLength（null 视为空串） */
	public static boolean isWithinLength(String str, int maxLength) {
		return str == null || str.length() <= maxLength;
	}

	/** 字符数不超过 maxLength（null 视为空串） */
	public static boolean checkLength(String str, int maxLength) {
		return isWithinLength(str, maxLength);
	}

	/** 温度里保留的字符：数字和负号；不是时返回 -1 */
	public static int indexOfChar(String ch) {
		if (ch == null || ch.length() != 1) {
			return -1;
		}
		return "0123456789-".indexOf(ch);
	}

	/** 解开 Base64 保存的字符串；不是 Base64 时原样返回，null 返回空串 */
	public static String decode(String str) {
		if (str == null) {
			return "";
		}
		try {
			return new String(Base64.decode(str, Base64.NO_WRAP), "utf-8");
		} catch (IllegalArgumentException e) {
			return str;
		} catch (UnsupportedEncodingException e) {
			return str;
		}
	}
}
