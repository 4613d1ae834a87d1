/*
 * Lists a market's products with price, price change and a focus icon, and lets the user follow or
 * unfollow a product from its row. Rows are filled with the same two-decimal padding and sign
 * colouring as the price list, and the icon is chosen by productFocusFlag "1" or "2". A tap on the
 * icon gives the row's Price, taken from the view tag, to FocusClickListener. The listener stores
 * that Price in focusTemPrice, asks for confirmation before unfollowing, and calls
 * requestProductFocus. That method starts a Price2ProductFocusTask whose result listener flips the
 * flag on focusTemPrice and redraws.
 */
package com.mellerex.njb.adpter;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.price2.PriceMarketProductsListAct;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.Price2GetPriceRes;
import com.mellerex.njb.model.requestmodel.Price2ProductFocusReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.Price2ProductFocusTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;

public class Price2MarketProductsAdapter extends BaseAdapter {

	private PriceMarketProductsListAct mActivity;
	private Price2GetPriceRes list;
	/**
	 * Holds the most recent request built by requestProductFocus.
	 */
	Price2ProductFocusReq focusReq;
	/**
	 * A single listener shared by all rows, which tells rows apart by the view tag; only the
	 * two-argument constructor creates it.
	 */
	FocusClickListener focusListener;
	/**
	 * Row last tapped; when a task finishes, onPostExecute flips the flag on whichever row this
	 * holds at that moment.
	 */
	Price2GetPriceRes.Price focusTemPrice;

	public Price2MarketProductsAdapter(PriceMarketProductsListAct context) {
		mActivity = context;
	}

	public Price2MarketProductsAdapter(PriceMarketProductsListAct context,
			Price2GetPriceRes list) {
		this.mActivity = context;
		this.list = list;
		focusListener = new FocusClickListener();
	}

	public void setData(Price2GetPriceRes list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.priceLists.size();
	}

	@Override
	public Object getItem(int pos) {
		// Unlike the price list adapter, returns the Price row itself.
		return list.priceLists.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup arg2) {
		ViewHodler viewHodler;
		if (view == null) {
			view = LayoutInflater.from(mActivity).inflate(
					R.layout.price_2_market_products_list_item, null);
			viewHodler = new ViewHodler();
			viewHodler.tv_product = (TextView) view
					.findViewById(R.id.tv_product);
			viewHodler.tv_newer_price = (TextView) view
					.findViewById(R.id.tv_newer_price);
			viewHodler.tv_updown = (TextView) view.findViewById(R.id.tv_updown);
			viewHodler.iv_focus = (ImageView) view.findViewById(R.id.iv_focus);
			view.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) view.getTag();
		}
		// Empty names are set to "" so recycled rows do not show stale text.
		if (!StringUtils.isEmpty(list.priceLists.get(pos).goodsName)) {
			viewHodler.tv_product.setText(list.priceLists.get(pos).goodsName);
		} else {
			viewHodler.tv_product.setText("");
		}
		if (!StringUtils.isEmpty(list.priceLists.get(pos).price)) {
			if (list.priceLists.get(pos).price.contains(".")) {
				int index = list.priceLists.get(pos).price.indexOf(".");
				// Same two-decimal padding as the price list: "3" becomes "3.00", "3.4" becomes
				// "3.40"; two or more decimals are shown as they are.
				if (index == list.priceLists.get(pos).price.length() - 1) {
					viewHodler.tv_newer_price.setText(list.priceLists.get(pos).price + "00");
				} else if (index == list.priceLists.get(pos).price.length() - 2) {
					viewHodler.tv_newer_price.setText(list.priceLists.get(pos).price + "0");
				} else {
					viewHodler.tv_newer_price.setText(list.priceLists.get(pos).price);
				}
			} else {
				viewHodler.tv_newer_price.setText(list.priceLists.get(pos).price + ".00");
			}
		} else {
			viewHodler.tv_newer_price.setText("");
		}
		if (!StringUtils.isEmpty(list.priceLists.get(pos).upDown)) {
			// The change uses the same padding as the price, for example "-0.5" becomes "-0.50"
			// and "2" becomes "2.00".
			if (list.priceLists.get(pos).upDown.contains(".")) {
				int index = list.priceLists.get(pos).upDown.indexOf(".");
				if (index == list.priceLists.get(pos).upDown.length() - 1) {
					viewHodler.tv_updown.setText(list.priceLists.get(pos).upDown + "00");
				} else if (index == list.priceLists.get(pos).upDown.length() - 2) {
					viewHodler.tv_updown.setText(list.priceLists.get(pos).upDown + "0");
				} else {
					viewHodler.tv_updown.setText(list.priceLists.get(pos).upDown);
				}
			} else {
				viewHodler.tv_updown.setText(list.priceLists.get(pos).upDown + ".00");
			}
		} else {
			viewHodler.tv_updown.setText("");
		}
		// "+" shows red, "-" shows green, and other non-empty values use the log_font_gray colour
		// resource.
		if (!StringUtils.isEmpty(list.priceLists.get(pos).upDown)) {
			if (list.priceLists.get(pos).upDown.startsWith("+")) {
				viewHodler.tv_updown.setTextColor(Color.RED);
			} else if (list.priceLists.get(pos).upDown.startsWith("-")) {
				viewHodler.tv_updown.setTextColor(Color.GREEN);
			} else {
				viewHodler.tv_updown.setTextColor(mActivity.getResources()
						.getColor(R.color.log_font_gray));
			}
		}
		// A flag of "1" means followed and shows focus_yes, and "2" shows focus_no; any other
		// value leaves the icon as the view already had it. The bitmap is decoded from resources
		// on every call.
		if ("1".equals(list.priceLists.get(pos).productFocusFlag)) {
			viewHodler.iv_focus.setImageBitmap(BitmapFactory.decodeResource(
					mActivity.getResources(), R.drawable.focus_yes));
		} else if ("2".equals(list.priceLists.get(pos).productFocusFlag)) {
			viewHodler.iv_focus.setImageBitmap(BitmapFactory.decodeResource(
					mActivity.getResources(), R.drawable.focus_no));
		}
		// Rebinds the icon to this row's Price on every getView, because a recycled view may still
		// carry another row's tag.
		viewHodler.iv_focus.setTag(list.priceLists.get(pos));
		viewHodler.iv_focus.setOnClickListener(focusListener);
		return view;
	}

	class ViewHodler {
		TextView tv_product;
		TextView tv_newer_price;
		TextView tv_updown;
		ImageView iv_focus;
	}

	public void clear() {
		// Clears the held response's list in place and redraws.
		list.priceLists.clear();
		notifyDataSetChanged();
	}

	class FocusClickListener implements OnClickListener {

		@Override
		public void onClick(View arg0) {
			// The Price comes from the tag set in getView, so the tapped icon maps to its own row.
			final Price2GetPriceRes.Price price = (Price2GetPriceRes.Price) arg0
					.getTag();
			focusTemPrice = price;
			// Unfollowing ("1") sends a request only when the dialog reports menu index 1.
			// Following ("2") sends a request at once with isFocus true.
			if ("1".equals(price.productFocusFlag)) {
				final CommonAlertDialog alertDialog = new CommonAlertDialog(
						mActivity);
				alertDialog
						.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
							@Override
							public void onMenuClick(int index) {
								if (index == 1) {
									requestProductFocus(price, false);
								}
							}
						});
				alertDialog.show();
				// The dialog content asks the user to confirm that they want to stop following the
				// product.
				alertDialog.setMenuTitle(mActivity
						.getString(R.string.alert_tips_title));
				alertDialog.setContent("您确定取消关注吗？");
			} else if ("2".equals(price.productFocusFlag)) {
				boolean b = true;
				requestProductFocus(price, b);
			}
		}
	}

	/**
	 * 市场商品行情关注
	 */
	private void requestProductFocus(Price2GetPriceRes.Price price,
			boolean isFocus) {
		// Without a network connection, only a toast is shown; nothing is sent and the row's flag
		// stays as it is.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
		} else {
			focusReq = new Price2ProductFocusReq();
			focusReq.initBaseParams(mActivity);
			focusReq.productId = price.productId;
			focusReq.marketId = price.marketId;
			// Maps isFocus onto the same codes used by productFocusFlag: true sends "1" (follow)
			// and false sends "2" (unfollow).
			if (isFocus) {
				focusReq.focusFlag = "1";
			} else {
				focusReq.focusFlag = "2";
			}
			// The activity's user id string is converted to an int for the request.
			focusReq.userId = StringUtils.stringToInt(mActivity.getUserInfo()
					.getUserId());
			Price2ProductFocusTask task = new Price2ProductFocusTask(mActivity);
			task.setListener(focusPricceRes);
			// The request goes to the task as its toString form.
			task.execute(focusReq.toString());
		}
	}

	/**
	 * Shows a progress dialog before the task runs and dismisses it when the result arrives.
	 */
	OnTaskStatusListener<BaseResult> focusPricceRes = new OnTaskStatusListener<BaseResult>() {

		@Override
		public void onPreExecute() {
			mActivity.showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(BaseResult t) {
			mActivity.dismissProgressDialog();
			String mgs;
			// A null result, or a null or empty responseDesc, falls back to the load_info_failed
			// string; that message is only shown when the result is not OK.
			if ((t == null) || (t.responseDesc == null)
					|| ("".equals(t.responseDesc))) {
				mgs = mActivity.getString(R.string.load_info_failed);

			} else {
				mgs = t.responseDesc;
			}
			// On success, the local model is updated by swapping the flag between "1" and "2",
			// with a matching toast, rather than by reloading the list.
			if (Utils.isOK(t)) {
				if ("1".equals(focusTemPrice.productFocusFlag)) {
					focusTemPrice.productFocusFlag = "2";
					AlertUtils.showToast(MyApplication
							.getInstance(), "已取消关注");
				} else if ("2".equals(focusTemPrice.productFocusFlag)) {
					focusTemPrice.productFocusFlag = "1";
					AlertUtils.showToast(MyApplication
							.getInstance(), "关注成功");
				}

				// Saves null under the shared preference key price_myfocus.
				StorageFactory.getInstance().getSharedPreference(mActivity)
						.saveDao("price_myfocus", null);
				// Redraws so the tapped row's icon picks up the new flag.
				notifyDataSetChanged();
			} else {
				AlertUtils.showToast(MyApplication
						.getInstance(), mgs);
			}
		}
	};
}
