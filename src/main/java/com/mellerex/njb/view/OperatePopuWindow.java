/*
 * A focusable drop-down window listing two fixed operations in a plain ListView. Callers get the
 * tapped row through setOnItemClickListener, where position 0 and 1 follow the order of OPERATES.
 */
package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers (remind/RemindListAct, whose onItemClick reads position 0 as publish and 1 as filter): a drop-down of the list's operations. */

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

public class OperatePopuWindow extends PopupWindow {

	/** 操作项：0 发布，1 筛选 */
	private static final String[] OPERATES = { "发布", "筛选" };

	private ListView listView;

	public OperatePopuWindow(Context context) {
		super(context);
		listView = new ListView(context);
		// The platform's simple one-line row layout shows each string as-is, and row positions
		// match the array indexes.
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, OPERATES));
		setContentView(listView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable plus outside-touchable lets a tap outside the window or the back key close it.
		setFocusable(true);
		setOutsideTouchable(true);
		// A non-null background is needed for the outside-touch dismissal to work on older
		// platform versions; this one is opaque white.
		setBackgroundDrawable(new ColorDrawable(0xffffffff));
	}

	/** 点击操作项的回调，position 即操作项的位置 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		// The listener goes to the inner ListView, so the window does not close on a tap unless
		// the caller dismisses it.
		listView.setOnItemClickListener(listener);
	}
}
