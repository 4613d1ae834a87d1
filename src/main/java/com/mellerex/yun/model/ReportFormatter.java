/*
 * Builds the form-encoded body of a batch statistics report and checks the server's reply.
 * buildReportBody joins device fields read from NetStat with four JSON sections. Each section
 * comes from a build*Json method, which returns a fixed empty literal for a null or empty list and
 * passes its string values through escapeParam. encodeBase64 turns a string into line-wrapped
 * Base64 through splitIntoLines, and isResponseOk reads the errorcode of a JSON reply. Instances
 * serve only as three-string records for the flow and activity lists.
 */
package com.mellerex.yun.model;

import com.mellerex.yun.stat.NetStat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportFormatter {
	/**
	 * In activity entries, type holds the activity name, content the start time and extra the end
	 * time, as buildActivitiesJson maps them.
	 */
	public String type;
	public String content;
	public String extra;

	public static String encodeBase64(final String text) {
		final char[] chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
				.toCharArray();
		String result = "";
		byte[] buffer;
		try {
			buffer = text.getBytes("UTF-8");
		} catch (Exception ex) {
			buffer = text.getBytes();
		}
		// offset is the number of zero bytes needed to reach a multiple of three. For 4 bytes it
		// is (3-1)%3 = 2, and for 6 bytes the outer %3 turns 3 into 0.
		final int offset = (3 - buffer.length % 3) % 3;
		// The new array is zero-filled past the copied bytes, so the last group reads zeros as
		// padding.
		final byte[] buf2 = new byte[buffer.length + offset];
		System.arraycopy(buffer, 0, buf2, 0, buffer.length);
		int value = 0;
		for (int idx = 0; idx < buf2.length; idx += 3) {
			value = ((buf2[idx] & 0xff) << 16) + ((buf2[idx + 1] & 0xff) << 8)
					+ (buf2[idx + 2] & 0xff);
			result += chars[value >> 18 & 63];
			result += chars[value >> 12 & 63];
			result += chars[value >> 6 & 63];
			result += chars[value & 63];
		}
		// Each padding byte yields one output character, and that character is replaced by '='.
		// For "ABCD" the last group "D\0\0" encodes as "RAAA", and cutting 2 characters and adding
		// "==" gives "QUJDRA==".
		result = result.substring(0, result.length() - offset) + "=="
				.substring(0, offset);
		// splitIntoLines ends every 76-character chunk with CRLF. trim drops the final CRLF, so a
		// short value such as a proxy credential comes back as a single line.
		return splitIntoLines(result).trim();
	}

	public static String formatTime(final Date date) {
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
		// pattern gives eight date digits, a space and a 24-hour time, in the default time zone.
		final SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyyMMdd HH:mm:ss");
		return dateFormat.format(date);
	}

	public static String buildFlowsJson(final List<ReportFormatter> flows) {
		// This fallback literal has an unquoted key, so its text differs from what JSONObject
		// prints. It is returned for null or empty input and whenever a put throws.
		String flowsString = "{flows:[]}";
		if (flows != null && flows.size() != 0) {
			final JSONObject jsonObj = new JSONObject();
			try {
				final JSONArray flowsObj = new JSONArray();
				jsonObj.put("flows", flowsObj);
				for (int i = 0, size = flows.size(); i < size; i++) {
					final JSONObject fObj = new JSONObject();
					// Each element gets fixed placeholder values and reads nothing from its list
					// item, so the output reflects only the length of the list.
					fObj.put("flowType", 0);
					fObj.put("flowSendValue", 0L);
					fObj.put("flowRecieveValue", 0L);
					// org.json's put with a null value removes the key, so createTime and netType
					// do not appear in the output.
					fObj.put("createTime", null);
					fObj.put("netType", null);
					flowsObj.put(fObj);
				}
				flowsString = jsonObj.toString();
			} catch (Exception ex) {
			}
		}
		return flowsString;
	}

	public static String buildReportBody(final List<FlowRecord> baseInfos,
                                         final List<ReportFormatter> flows,
                                         final List<ReportFormatter> activities,
                                         final List<EventRecord> all_event_infos) {
		// Reads the shared NetStat state. appContext and appRecord must be set before a report is
		// built, or this line throws NullPointerException.
		final String pkgName = NetStat.appContext.getPackageName();
		// Plain fields are appended raw. The JSON sections pass through escapeParam, which
		// replaces '&' and '=' so that string values cannot be read as parameter separators.
		return "method=reportAllBatch&applicationID="
				+ NetStat.appType
				+ "&packageName="
				+ pkgName
				+ "&clientImei="
				+ NetStat.appRecord.imei
				+ "&clientImsi="
				+ NetStat.appRecord.imsi
				+ "&clientType="
				+ NetStat.appRecord.model
				+ "&clientOsVersion="
				+ NetStat.appRecord.osVersion
				+ "&userNumber="
				+ // 留空
				"&version="
				+ NetStat.appRecord.appVersion
				+ "&pixel="
				+ NetStat.appRecord.pixel
				+ "&sdkVersion=A2.0.0.7"
				+ "&channel="
				+ NetStat.initType
				+ "&bases="
				+ buildBasesJson(baseInfos)
				+ "&events="
				+ buildEventsJson(all_event_infos)
				+ "&flows="
				+ buildFlowsJson(null)
				+ "&activities="
				+ buildActivitiesJson(activities);
	}

	/**
	 * Cuts the string into 76-character pieces and ends each piece with CRLF. A 100-character
	 * input gives a 76-character line and a 24-character line, both terminated, and an empty input
	 * gives "".
	 */
	public static String splitIntoLines(final String base64Value) {
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < base64Value.length(); i += 76) {
			sb.append(base64Value.substring(i,
					Math.min(base64Value.length(), i + 76)));
			sb.append("\r\n");
		}
		return sb.toString();
	}

	/**
	 * 事件
	 */
	public static String buildEventsJson(final List<EventRecord> events) {
		String eventsString = "{events:[]}";
		if (events != null && events.size() != 0) {
			final JSONObject jsonObj = new JSONObject();
			try {
				final JSONArray eventsObj = new JSONArray();
				jsonObj.put("events", eventsObj);
				for (int i = 0, size = events.size(); i < size; i++) {
					final JSONObject eObj = new JSONObject();
					// escapeParam turns null fields into "", so every event object has all four
					// keys.
					eObj.put("eventID", escapeParam(events.get(i).eventId));
					eObj.put("otherMsg", escapeParam(events.get(i).otherMsg));
					eObj.put("createTime", escapeParam(events.get(i).createTime));
					eObj.put("subEvent", escapeParam(events.get(i).subEvent));
					eventsObj.put(eObj);
				}
				eventsString = jsonObj.toString();
			} catch (Exception ex) {
			}
		}
		return eventsString;
	}

	/**
	 * 基本信息
	 */
	public static String buildBasesJson(final List<FlowRecord> bases) {
		String basesString = "{bases:[]}";
		if (bases != null && bases.size() != 0) {
			final JSONObject jsonObj = new JSONObject();
			try {
				final JSONArray basesObj = new JSONArray();
				jsonObj.put("bases", basesObj);
				for (int i = 0, size = bases.size(); i < size; i++) {
					final JSONObject bObj = new JSONObject();
					// Keys are sent exactly as spelled here, including "runStartTtime" and
					// "internetAsserssType". Renaming any of them changes the report format that
					// the receiver parses.
					bObj.put("runStartTtime", escapeParam(bases.get(i).runStartTime));
					bObj.put("runEndTime", escapeParam(bases.get(i).runEndTime));
					bObj.put("internetAsserssType",
							escapeParam(bases.get(i).accessType));
					// Numeric fields are written without escaping. The record's curTxBytes and
					// curRxBytes are not written.
					bObj.put("upFlow", bases.get(i).upFlow);
					bObj.put("downFlow", bases.get(i).downFlow);
					bObj.put("runFlag", bases.get(i).runFlag);
					bObj.put("subNetType", escapeParam(bases.get(i).subNetType));
					basesObj.put(bObj);
				}
				basesString = jsonObj.toString();
			} catch (Exception ex) {
			}
		}
		return basesString;
	}

	/**
	 * Returns true only when the reply parses as a JSON object whose errorcode is the string "00".
	 * optString gives "" for a missing key, and a reply that cannot be parsed lands in the catch,
	 * so both cases return false.
	 */
	public static boolean isResponseOk(final String response) {
		try {
			final JSONObject obj = new JSONObject(response);
			return obj.optString("errorcode").equals("00");
		} catch (Exception ex) {
		}
		return false;
	}

	/**
	 * Null and empty input both give "". Otherwise '&' and '=' become the full-width '＆' and '＝',
	 * and brackets, braces and both quote marks are deleted, so "a=b&{c}" becomes "a＝b＆c".
	 */
	public static String escapeParam(final String param) {
		return param == null || "".equals(param) ? ""
				: param.replace('&', '＆').replace('=', '＝')
						.replaceAll("[\\[\\]\\{\\}\"']", "");
	}

	public static String buildActivitiesJson(
			final List<ReportFormatter> activities) {
		String activityString = "{activities:[]}";
		if (activities != null && activities.size() != 0) {
			final JSONObject jsonObj = new JSONObject();
			try {
				final JSONArray activitiesObj = new JSONArray();
				jsonObj.put("activities", activitiesObj);
				for (int i = 0, size = activities.size(); i < size; i++) {
					final JSONObject aObj = new JSONObject();
					aObj.put("activity",
							escapeParam(activities.get(i).type));
					aObj.put("startTime", escapeParam(activities.get(i).content));
					aObj.put("endTime", escapeParam(activities.get(i).extra));
					activitiesObj.put(aObj);
				}
				activityString = jsonObj.toString();
			} catch (Exception ex) {
			}
		}
		return activityString;
	}
}
