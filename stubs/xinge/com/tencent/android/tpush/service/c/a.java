/*
 * Stand-in for an internal class of the Tencent XG push SDK (com.tencent.android.tpush.service.c.a,
 * the service's message manager), which no registry serves. Only the members that the orphan copy
 * src/main/java/com/tencent/android/tpush/service/c/j.java calls exist: the three report calls
 * keep their compiler-made names, and each one records the report it was asked for in REPORTS.
 */
package com.tencent.android.tpush.service.c;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a {

	/** The reports asked for, in order: "report1:<data>", "report2:<time>", "report4:<data>". */
	public static final List<String> REPORTS = Collections.synchronizedList(new ArrayList<String>());

	static void access$8200(a manager, Context context, Object data) {
		REPORTS.add("report1:" + data);
	}

	static void access$9400(a manager, Context context, long time) {
		REPORTS.add("report2:" + time);
	}

	static void access$9700(a manager, Context context, Object data) {
		REPORTS.add("report4:" + data);
	}
}
