/*
 * Offers a one-row choice dialog whose row copies a TextView's current text to the system
 * clipboard. copyTextToClipBoard supplies the title and the single "copy" option, and
 * showSinChosDialog builds the dialog from R.layout.dialog_listview and wires the row click.
 */
package com.mellerex.njb.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.adpter.DialogListviewAdapter;

/**
 * Needed because android.text.ClipboardManager is deprecated.
 */
@SuppressWarnings("deprecation")
public class TextUtils {
	
	/**
	 * 显示框确定复制
	 */
	public static void copyTextToClipBoard(final Activity mActivity,final TextView textView){
		showSinChosDialog(mActivity, textView, "请选择要执行的操作", new String[] { "复制" });
	}
	
	/**
	 * 单选对话框
	 */
	private static void showSinChosDialog(final Activity mActivity,final TextView textView,String name, String[] list) {
		// A null option list becomes an empty array, giving a dialog with no rows.
		String[] mList=null;
		if(list==null)
			mList=new String[]{};
		else
			mList=list;
		final AlertDialog sinChosDia = new AlertDialog.Builder(mActivity).create();
		// The dialog is shown before its window content is set, so the custom layout replaces the
		// one the AlertDialog installs when shown.
		sinChosDia.show();
		Window window = sinChosDia.getWindow();
		window.setContentView(R.layout.dialog_listview);
		TextView tv_dialogName=(TextView) window.findViewById(R.id.tv_dialogName);
		ListView listview=(ListView) window.findViewById(R.id.listview);
		tv_dialogName.setText(name);//标题
		DialogListviewAdapter adapter=new DialogListviewAdapter(mActivity, mList,-1);
		listview.setAdapter(adapter);
		// 设置监听
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// pos is ignored, so any row copies the text and then closes the dialog.
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				ClipboardManager clipBoard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
				clipBoard.setText(textView.getText());
				sinChosDia.dismiss();
			}

		});
	}
}
