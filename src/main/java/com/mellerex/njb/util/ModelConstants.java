/*
 * Holds one static lookup from device model strings to a launcher settings name, filled once when
 * the class is loaded. Keys are grouped by maker in the comments, and many models map to an empty
 * string rather than a name.
 */
package com.mellerex.njb.util;

import java.util.HashMap;

public class ModelConstants {

	/**
	 * The reference is final but the map is public and can still be changed; lookups are exact and
	 * case-sensitive, so "XT800" and "XT800+" are separate keys.
	 */
	public static final HashMap<String, String> modelList = new HashMap<String, String>();
	static {
		// 摩托罗拉
		modelList.put("XT800", "com.android.launcher.settings");
		modelList.put("XT800+", "com.android.launcher2.settings");
		// An empty value still counts as present: containsKey is true and get returns "" rather
		// than null.
		modelList.put("XT806", "");
		modelList.put("XT301", "");
		modelList.put("ME811", "com.android.launcher2.settings");
		modelList.put("XT882", "com.android.launcher.settings");
		modelList.put("XT883", "com.android.launcher.settings");
		// 三星
		modelList.put("SCH-i909", "com.sec.android.app.twlauncher.settings");
		modelList.put("SCH-i919", "com.sec.android.app.twlauncher.settings");
		modelList.put("SCH-i559", "com.sec.android.app.twlauncher.settings");
		modelList.put("SCH-i569", "com.sec.android.app.twlauncher.settings");
		modelList.put("SCH-i579", "com.sec.android.app.twlauncher.settings");
		modelList.put("SCH-i809", "com.sec.android.app.twlauncher.settings");
		modelList.put("SCH-i539", "com.sec.android.app.twlauncher.settings");
		modelList.put("SCH-i589", "com.sec.android.app.twlauncher.settings");
		modelList.put("SCH-W899", "com.sec.android.app.twlauncher.settings");
		// HTC
		modelList.put("HTC S710d", "com.android.launcher.settings");
		modelList.put("HTC Bee", "");
		modelList.put("HTC A510c", "");
		// TCL
		modelList.put("N930", "");
		// 海信
		modelList.put("N950", "");
		// 华为
		modelList.put("D530", "");
		modelList.put("E230A", "");
		modelList.put("D539", "");
		modelList.put("D5800", "");
		modelList.put("9930", "");
		modelList.put("E239", "");
		modelList.put("N600", "");
		// 中兴
		modelList.put("ZTE-C N600+", "");
		modelList.put("ZTE-C N606", "");
		modelList.put("ZTE-C R750", "");
		modelList.put("ZTE-C N880", "");
		modelList.put("ZTE-C V9E", "");
		modelList.put("ZTE-C X920", "");
		// ESWAN
		modelList.put("EG968", "");
		modelList.put("EG968A", "");
		modelList.put("EG968B", "");
		modelList.put("E89", "");
		modelList.put("E90", "");
		modelList.put("E87", "");
		// 健伍
		modelList.put("HE-N6E", "");
		modelList.put("HE-N7E", "");
		// 魔拓
		modelList.put("qsd8250_lephone_e", "");
		// 宇龙
		modelList.put("C8800", "");
		// Within a group values differ per model, so a shared maker does not imply a shared value.
		modelList.put("C8500S", "com.android.launcher.settings");
		modelList.put("C8650", "com.android.launcher.settings");
		modelList.put("C8500", "com.android.launcher.settings");
		// 夏新
		modelList.put("A8", "");
		modelList.put("A9", "");
		modelList.put("N100", "");
		modelList.put("N200", "");
		// 长虹
		modelList.put("X2011", "");
		modelList.put("X1", "");
		// 欧克沃普
		modelList.put("OKWAP-C900", "");
		// 力泰
		modelList.put("S800", "");
		modelList.put("ES2000", "");
		// 步步高
		modelList.put("E800", "");
		modelList.put("E600", "");
		modelList.put("E610", "com.android.launcher2.settings");
		// C恰
		modelList.put("CHER A4", "");
		// 乾翔
		modelList.put("QL-i58", "");
		// 天禧
		modelList.put("TE600", "");
		// 夏石
		modelList.put("PE10", "");
		modelList.put("Skyworth PE89", "");
		// BIRD
		modelList.put("Bird AE710", "");
		// 航宇
		modelList.put("ViaTelecom kunlun", "");
		modelList.put("EA6000", "");
		// 乐宇爱笔思
		modelList.put("LifePad A800", "");
		// 联晟
		modelList.put("ES608", "");
		// 鑫创东强
		modelList.put("msm7627_evdo_L", "");
		// 依米
		modelList.put("S100", "");
		// 唯新通
		modelList.put("N6", "");
		modelList.put("N8", "");
		// 补充2
		modelList.put("T90", "");
		modelList.put("E328", "");
		modelList.put("E80", "");
		modelList.put("LionPAD A1", "");
		modelList.put("FC8912", "");
		// "N600" was already put in an earlier group; this put replaces that entry with the same
		// empty value, so the map holds one N600 key.
		modelList.put("N600", "");
		// 获取不到的手机
		modelList.put("lenovo A68e", "com.android.launcher.settings");
		modelList.put("Coolpad 5820", "com.android.launcher2.settings");
	}

}
