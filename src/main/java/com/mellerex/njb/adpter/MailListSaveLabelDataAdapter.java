/*
 * Shows the members of a label as grid cells with a picture, a name and a delete button, where an
 * item whose firstWorld is "add" becomes an add-member cell without delete. getView tags the
 * picture and delete button with their item, and onClick reads that tag back, finds the item's
 * current position with indexOf and reports it to the registered OnItemClickListener; delete first
 * asks for confirmation in a dialog. Newly inflated pictures are squared once on their first
 * pre-draw.
 */
package com.mellerex.njb.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.MailListMyContackBookRes.MyContackBookUserInfo;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签成员列表adapter
 * 
 * 
 */
public class MailListSaveLabelDataAdapter extends BaseAdapter implements

View.OnClickListener {
	private Context ctx;
	/**
	 * The adapter's own copy of the members; setSelList replaces its contents and getSelList
	 * returns the list itself.
	 */
	private List<MyContackBookUserInfo> selList = new ArrayList<MyContackBookUserInfo>();

	private OnItemClickListener listener;

	public MailListSaveLabelDataAdapter(Context ctx) {
		this(ctx, null);
	}

	public MailListSaveLabelDataAdapter(Context ctx,
			List<MyContackBookUserInfo> selList) {
		this.ctx = ctx;
		// A null list leaves the adapter empty.
		if (null != selList) {
			this.selList.addAll(selList);
		}
	}

	public List<MyContackBookUserInfo> getSelList() {
		return selList;
	}

	public void setSelList(List<MyContackBookUserInfo> jumpSelList) {
		selList.clear();
		selList.addAll(jumpSelList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return selList.size();
	}

	@Override
	public Object getItem(int position) {
		return selList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup p) {

		ViewHolder holder;
		if (view == null) {

			holder = new ViewHolder();

			view = LayoutInflater.from(ctx).inflate(
					R.layout.mail_list_save_label_gridview_item, p, false);
			holder.iv_pic = (SoftReferenceImageView) view
					.findViewById(R.id.iv_pic);
			holder.btn_del = (Button) view.findViewById(R.id.btn_del);
			holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
			view.setTag(holder);
			// 设置宽高
			setHeightEqWidth(holder.iv_pic);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		String userName = selList.get(position).text;
		// This URL tag is overwritten by the item itself further down, which is the tag onClick
		// depends on.
		holder.iv_pic.setTag(selList.get(position).pictureURL);

		if ("add".equalsIgnoreCase(selList.get(position).firstWorld)) {
			holder.iv_pic.setDefaultImage(R.drawable.mail_list_label_add_member);
			holder.btn_del.setVisibility(View.GONE);
		} else {
			holder.iv_pic
					.setDefaultImage(R.drawable.mail_list_default_user_photo);
			// Real members get the default photo first, then the picture from their URL; the "add"
			// cell keeps only its add-member image.
			holder.iv_pic.setImageUrlAndSaveLocal(
					selList.get(position).pictureURL, true, ImageView.ScaleType.FIT_XY);
			holder.btn_del.setVisibility(View.VISIBLE);
		}

		if (StringUtils.isEmpty(userName)) {
			holder.tv_name.setText("");
		} else {
			holder.tv_name.setText(userName);
		}

		holder.iv_pic.setOnClickListener(this);
		holder.btn_del.setOnClickListener(this);
		if (selList.size() > position) {
			String path = selList.get(position).pictureURL;
		}
		// onClick casts these tags back to the item, so they must be set on every bind, including
		// reused cells.
		holder.iv_pic.setTag(selList.get(position));
		holder.btn_del.setTag(selList.get(position));
		return view;
	}

	/**
	 * 获取控件
	 */
	private class ViewHolder {
		public SoftReferenceImageView iv_pic;;
		public Button btn_del;
		public TextView tv_name;
	}

	/**
	 * 设置控件高度等于宽度
	 * 
	 * @param v
	 */
	private void setHeightEqWidth(final View v) {
		// On the first pre-draw the view's height is set to its measured width, the listener
		// removes itself so it runs once, and notifyDataSetChanged redraws the grid with the new
		// size; returning true lets that frame draw.
		ViewTreeObserver vto = v.getViewTreeObserver();
		ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				ViewGroup.LayoutParams lp = v.getLayoutParams();
				int length = v.getMeasuredWidth();
				lp.width = length;
				lp.height = length;
				v.setLayoutParams(lp);
				ViewTreeObserver vto_tmp = v.getViewTreeObserver();
				vto_tmp.removeOnPreDrawListener(this);
				notifyDataSetChanged();
				return true;
			}
		};
		vto.addOnPreDrawListener(preDrawListener);
	}

	@Override
	public void onClick(View v) {

		// Delete clicks only report once the dialog's menu index 1 (confirm) is chosen; any other
		// index does nothing.
		if (v instanceof android.widget.Button) {
			final Button btn_del = (Button) v;
			CommonAlertDialog exitDialog = new CommonAlertDialog(ctx);
			exitDialog
					.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

						@Override
						public void onMenuClick(int index) {
							switch (index) {
							case 1: // 确定
								MyContackBookUserInfo mcbui = (MyContackBookUserInfo) btn_del
										.getTag();
								// The position is looked up at click time so it matches the list
								// as it is then; indexOf gives -1 if the item is no longer
								// present.
								int position = selList.indexOf(mcbui);
								if (null != listener) {
									listener.onItemClick(btn_del, position,
											mcbui);
								}
								break;
							}
						}
					});
			exitDialog.show();
			exitDialog.setContent("确定删除该成员吗？");

		} else if (v instanceof ImageView) {

			ImageView iv_pic = (ImageView) v;
			MyContackBookUserInfo mcbui = (MyContackBookUserInfo) iv_pic
					.getTag();
			int position = selList.indexOf(mcbui);
			if (null != listener) {
				listener.onItemClick(iv_pic, position, mcbui);

			}
		}

	}

	public interface OnItemClickListener {
		public void onItemClick(View view, int position, MyContackBookUserInfo mcbui);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

}
