/*
 * Feeds a grid of feature cells from a list of LocalFeatureList.FeatureModel entries. Each cell is
 * a square one third of the screen wide, with an icon, a name and an optional count badge. getView
 * inflates a cell only when no recycled view is passed in. It caches the child views in a
 * ViewHodler stored as the view's tag, so recycled cells skip the lookups and only rebind data.
 * Icons come from a bundled drawable id or from an image path loaded through
 * SoftReferenceImageView.
 */
package com.mellerex.njb.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.LocalFeatureList;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页功能GridView的adpater
 */
public class HomeFunctionGridViewAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this empty list with the caller's list, kept by reference. That
	 * list must not be null, because getCount calls size on it.
	 */
	private List<LocalFeatureList.FeatureModel> listData = new ArrayList<LocalFeatureList.FeatureModel>();
	private Activity mActivity;

	public HomeFunctionGridViewAdapter(Activity act, List<LocalFeatureList.FeatureModel> list) {
		mActivity = act;
		listData = list;
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {

		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler = null;
		WindowManager wm = mActivity.getWindowManager();
		if (convertView == null) {
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.home_function_griview_item, null);
			hodler = new ViewHodler();
			hodler.iv_function = (SoftReferenceImageView) convertView.findViewById(R.id.iv_function);
			hodler.tv_function = (TextView) convertView.findViewById(R.id.tv_function);
			hodler.ll_function = (LinearLayout) convertView.findViewById(R.id.ll_function);
			hodler.img_number = (TextView) convertView.findViewById(R.id.id_tv_number);

			convertView.setTag(hodler);

		} else {

			hodler = (ViewHodler) convertView.getTag();
		}

		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) hodler.ll_function
				.getLayoutParams(); // 取控件ll_function当前的布局参数
		// Integer division by three: a 1080-pixel-wide display gives 360 by 360 cells. Copying the
		// width into the height keeps the cell square.
		linearParams.width = wm.getDefaultDisplay().getWidth() / 3;
		linearParams.height = linearParams.width;
		hodler.ll_function.setLayoutParams(linearParams);

		// A local drawable is used only for a non-null entry whose type is "1" (compared
		// case-insensitively) and whose rid is not -1. Every other entry gets the default icon. If
		// that entry is non-null, its imgPath is also loaded and cropped to fill.
		if ((listData.get(position) != null) && "1".equalsIgnoreCase(listData.get(position).type)
				&& (-1 != listData.get(position).rid)) {
			hodler.iv_function.setImageResource(listData.get(position).rid);
		} else {
			hodler.iv_function.setDefaultImage(R.drawable.first_icon24);
			if (null != listData.get(position)) {
				hodler.iv_function.setImageUrlAndSaveLocal(listData.get(position).imgPath, true, ImageView.ScaleType.CENTER_CROP);
			}
		}
		if (null != listData.get(position)) {
			hodler.tv_function.setText(listData.get(position).name);
		}
		// The badge is reset to hidden on every bind because the cell may be recycled from a row
		// that showed a count.
		hodler.img_number.setVisibility(View.GONE);
		hodler.img_number.setText("0");
		if (null != listData.get(position) && listData.get(position).number > 0) {
			int number = listData.get(position).number;
			String strNumber = "";
			// Only a count of exactly 99 gets a plus sign: 99 shows "99+" and 7 shows "7". A count
			// of zero or less leaves the badge hidden.
			if (99 == number) {
				strNumber = number + "+";
			} else {
				strNumber = number + "";
			}
			hodler.img_number.setVisibility(View.VISIBLE);
			hodler.img_number.setText(strNumber);

		}

		return convertView;
	}

	class ViewHodler {

		SoftReferenceImageView iv_function;
		TextView tv_function;
		LinearLayout ll_function;
		TextView img_number;
	}

}
