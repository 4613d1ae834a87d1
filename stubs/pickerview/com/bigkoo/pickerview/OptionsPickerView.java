/*
 * Stand-in for Bigkoo's Android-PickerView 2.x OptionsPickerView (one-column use), which no
 * registry serves. Instead of a wheel it shows a single-choice dialog of the items; "确定" reports
 * the chosen index as options1 (the other two are 0), and closing the dialog calls the dismiss
 * listener. setCyclic has no meaning for a list and is kept only as a setting.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnDismissListener;

import java.util.ArrayList;

public class OptionsPickerView<T> {

	public interface OnOptionsSelectListener {
		void onOptionsSelect(int options1, int option2, int options3);
	}

	private final Context context;
	private ArrayList<T> items = new ArrayList<T>();
	private int selected;
	private boolean cyclic;
	private OnOptionsSelectListener selectListener;
	private OnDismissListener dismissListener;

	public OptionsPickerView(Context context) {
		this.context = context;
	}

	public void setPicker(ArrayList<T> optionsItems) {
		items = optionsItems == null ? new ArrayList<T>() : optionsItems;
	}

	public void setSelectOptions(int option1) {
		selected = option1;
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
		selectListener = listener;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		dismissListener = listener;
	}

	public void show() {
		String[] labels = new String[items.size()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = String.valueOf(items.get(i));
		}
		final int[] choice = { selected >= 0 && selected < labels.length ? selected : 0 };
		new AlertDialog.Builder(context)
				.setSingleChoiceItems(labels, labels.length == 0 ? -1 : choice[0], new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						choice[0] = which;
					}
				})
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (selectListener != null && !items.isEmpty()) {
							selectListener.onOptionsSelect(choice[0], 0, 0);
						}
					}
				})
				.setNegativeButton("取消", null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						if (dismissListener != null) {
							dismissListener.onDismiss(OptionsPickerView.this);
						}
					}
				})
				.show();
	}
}
