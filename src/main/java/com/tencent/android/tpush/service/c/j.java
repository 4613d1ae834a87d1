/*
 * Runnable that branches on the report type given at construction: types 1, 2 and 4 each call a
 * different static method of a with the stored context, and any other value only logs "unknown
 * report type".
 */
package com.tencent.android.tpush.service.c;

import android.content.Context;

class j implements Runnable {

	final a c;

	Context b;

	int a_4;

	public j(a manager, Context context, int reportType) {
		this.c = manager;
		this.b = context;
		this.a_4 = reportType;
	}

	@Override
	public void run() {
		switch (a_4) {
		case 1:
			a.access$8200(c, b,
					null);
			break;
		case 2:
			a.access$9400(c, b, -1L);
			break;
		case 4:
			a.access$9700(c, b,
					null);
			break;
		default:
			com.tencent.android.tpush.a.a.i("SrvMessageManager",
					"unknown report type");
			break;
		}
	}

}
