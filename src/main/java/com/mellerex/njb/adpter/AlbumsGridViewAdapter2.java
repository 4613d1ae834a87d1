/*
 * Shows a grid of picked image file paths followed by one "add" cell, capped at a maximum number
 * of cells (4 by default). getView binds each cell and tags the image, the delete button and the
 * delete area with the cell's path, or with "add_new_default" for the add cell. onClick reads that
 * tag back and hands a path and position to the registered OnItemClickListener. Delete clicks only
 * reach the listener after the user confirms a dialog. The adapter does not remove paths itself;
 * only addFilePath changes the list.
 */
package com.mellerex.njb.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mellerex.njb.R;
import com.mellerex.njb.view.CommonAlertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AlbumsGridViewAdapter2 extends BaseAdapter implements OnClickListener {
	/**
	 * Cell cap used when a constructor gets no explicit maximum.
	 */
	private static int max_default = 4;

	private Context ctx;

	private ArrayList<String> selList;

	private int max = max_default;

	public AlbumsGridViewAdapter2(Context ctx) {
		this(ctx, null);
	}

	public AlbumsGridViewAdapter2(Context ctx, ArrayList<String> selList) {
		this(ctx, selList, max_default);
	}

	public AlbumsGridViewAdapter2(Context ctx, ArrayList<String> selList, int max) {
		this.ctx = ctx;
		// A null list is replaced by an empty one, so getCount and getView never have to check for
		// null.
		this.selList = selList == null ? new ArrayList<String>() : selList;
		this.max = max;
	}

	@Override
	public int getCount() {
		// One extra cell holds the add button until the list reaches max. With max 4, two paths
		// give 3 cells and four paths give 4 cells with no add cell. Paths beyond max are never
		// shown.
		return this.max > this.selList.size() ? this.selList.size() + 1 : this.max;
	}

	@Override
	public Object getItem(int position) {
		// Positions past the stored paths map to the add-cell marker, matching the extra cell
		// counted by getCount.
		return position < this.selList.size() ? this.selList.get(position) : "add_new_default";
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public ArrayList<String> getSelList() {
		return selList;
	}

	public void setSelList(ArrayList<String> selList) {
		notifyDataSetChanged();
	}

	/**
	 * Appends and refreshes, so the add cell moves one slot right or disappears once max is
	 * reached.
	 */
	public void addFilePath(String filePath) {
		this.selList.add(filePath);
		notifyDataSetChanged();
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder view = null;

		if (convertView == null) {

			view = new ViewHolder();

			convertView = LayoutInflater.from(this.ctx).inflate(
					R.layout.albums_gridview_item, parent, false);

			// 绑定控件
			view.iv_pic = (ImageView) convertView
					.findViewById(R.id.iv_pic);
			view.btn_del = (Button) convertView.findViewById(R.id.btn_del);
			view.lay_del = (LinearLayout) convertView
					.findViewById(R.id.lay_del);

			convertView.setTag(view);

			// Only new cells register the square-sizing hook; recycled cells keep the size they
			// already got.
			setHeightEqWidth(view.iv_pic);
		} else
			view = (ViewHolder) convertView.getTag();
		// Listeners are set on every bind, but only the tags below tell onClick which cell was
		// hit.
		view.iv_pic.setOnClickListener(this);
		view.btn_del.setOnClickListener(this);
		view.lay_del.setOnClickListener(this);

		// The same marker test as getItem picks the add cell. A null stored path becomes "" so the
		// tags and the equals check below stay non-null.
		String path = selList.size() > position ? selList.get(position) : "add_new_default";
		if (path == null) {
			path = "";
		}

		view.iv_pic.setTag(path);
		view.btn_del.setTag(path);
		view.lay_del.setTag(path);

		if ("add_new_default".equals(path)) {
			view.btn_del.setVisibility(View.GONE);
			// Cancels any load still pending on a recycled cell, so a late image cannot overwrite
			// the add icon.
			ImageLoader.getInstance().cancelDisplayTask(view.iv_pic);
			view.iv_pic.setImageResource(R.drawable.news_add_normal2);
		} else {
			view.btn_del.setVisibility(View.VISIBLE);
			String url = "file://" + path;
			ImageLoader.getInstance().displayImage(url, view.iv_pic);
		}

		return convertView;
	}

	/**
	 * Makes the view square once, just before its first draw after the hook is added, using its
	 * measured width.
	 */
	private void setHeightEqWidth(final View v) {
		ViewTreeObserver vto = v.getViewTreeObserver();

		OnPreDrawListener preDrawListener = new OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				LayoutParams lp = v.getLayoutParams();
				int length = v.getMeasuredWidth();
				lp.width = length;
				lp.height = length;
				v.setLayoutParams(lp);

				ViewTreeObserver vto_tmp = v.getViewTreeObserver();
				// The listener removes itself so the resize runs once per view rather than on
				// every frame.
				vto_tmp.removeOnPreDrawListener(this);

				// Asks the grid to lay out and rebind again now that the cell's height changed.
				notifyDataSetChanged();

				return true;
			}
		};

		vto.addOnPreDrawListener(preDrawListener);
	}

	@Override
	public void onClick(View v) {
		// Delete clicks, from the button or from its surrounding area, ask for confirmation first.
		// Only menu index 1 passes the tag path and its list index to the listener. indexOf gives
		// -1 if the path is absent, and the first match if the path is duplicated.
		if (v instanceof Button) {
			final Button btn_del = (Button) v;

			CommonAlertDialog exitDialog = new CommonAlertDialog(this.ctx);
			exitDialog
					.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

						@Override
						public void onMenuClick(int index) {
							if (1 == index) {
								String path = (String) btn_del.getTag();
								int position = AlbumsGridViewAdapter2.this.selList
										.indexOf(path);
								if (listener != null)
									listener.onItemClick(btn_del, position, path);
							}
						}
					});
			exitDialog.show();
			exitDialog.setContent("确定删除该图片？");
		}
		else if (v instanceof LinearLayout) {
			final LinearLayout btn_del = (LinearLayout) v;

			CommonAlertDialog exitDialog = new CommonAlertDialog(this.ctx);
			exitDialog
					.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

						@Override
						public void onMenuClick(int index) {
							if (1 == index) {
								String path = (String) btn_del.getTag();
								int position = AlbumsGridViewAdapter2.this.selList
										.indexOf(path);
								if (listener != null)
									listener.onItemClick(btn_del, position, path);
							}
						}
					});
			exitDialog.show();
			exitDialog.setContent("确定删除该图片？");
		}
		else if (v instanceof ImageView) {
			// A click on the add cell's image carries the marker path, which is not in the list.
			// Its position is set to the list size, the slot a new path would take.
			ImageView iv_pic =(ImageView)v;

			String path = (String) iv_pic.getTag();
			int position = this.selList.indexOf(path);
			if (position == -1)
				position = this.selList.size();
			if (listener != null)
				listener.onItemClick(iv_pic, position, path);
		}
	}

	private OnItemClickListener listener;

	public void setOnItemClickListener(OnItemClickListener l) {
		this.listener = l;
	}

	/**
	 * Gets the clicked view, the cell position and the tag path. For the add cell the path is
	 * "add_new_default".
	 */
	public interface OnItemClickListener {
		public void onItemClick(View v, int position, String path);
	}

	private class ViewHolder {
		public ImageView iv_pic;
		public Button btn_del;
		public LinearLayout lay_del;
	}

}
