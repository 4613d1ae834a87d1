/*
 * Fills a panel of weather index rows. Each of six fixed rows gets a level, a name and a note from
 * the first six entries of cnIndex.indexList. The background image is taken from the hosting
 * Future3DayWeatherAct3's bg array at bg_item_location. Without an explicit CnIndex, the data
 * comes from the activity's model. initBg holds a separate routine that blurs mBitmap and sets the
 * result as the background of the same image view.
 */
package com.mellerex.njb.activity.weather3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.WeatherModel2;
import com.mellerex.njb.util.ImageUtils;

public class ShenHuoZhiShuView extends FrameLayout {
	Future3DayWeatherAct3 mActivity;
	WeatherModel2.CnIndex cnIndex;
	FrameLayout mainView;
	
	ImageView iv_weather_bg_tem;
	ImageView iv_weather_bg_3;

	TextView tv_level1;
	TextView tv_level2;
	TextView tv_level3;
	TextView tv_level4;
	TextView tv_level5;
	TextView tv_level6;

	TextView tv_namecn1;
	TextView tv_namecn2;
	TextView tv_namecn3;
	TextView tv_namecn4;
	TextView tv_namecn5;
	TextView tv_namecn6;

	TextView tv_note1;
	TextView tv_note2;
	TextView tv_note3;
	TextView tv_note4;
	TextView tv_note5;
	TextView tv_note6;

	public ShenHuoZhiShuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getView(context, null);
	}

	public ShenHuoZhiShuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getView(context, null);
	}

	public ShenHuoZhiShuView(Context context) {
		super(context);
		getView(context, null);
	}

	public ShenHuoZhiShuView(Context context, WeatherModel2.CnIndex cnIndex) {
		super(context);
		getView(context, cnIndex);
	}

	/**
	 * The cast requires the context to be a Future3DayWeatherAct3. A null cnIndex falls back to
	 * mActivity.model.cnIndex.
	 */
	private void getView(Context context, WeatherModel2.CnIndex cnIndex) {
		mActivity = (Future3DayWeatherAct3) context;
		if (cnIndex != null) {
			this.cnIndex = cnIndex;
		} else {
			this.cnIndex = mActivity.model.cnIndex;
		}
		// The layout is inflated into this FrameLayout, which is why findView can call
		// findViewById directly on this view.
		mainView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.view_weather_shzs, this);
		findView();
		init();
		setListener();
	}

	private void findView() {
		iv_weather_bg_tem = (ImageView) findViewById(R.id.iv_weather_bg_tem);
		iv_weather_bg_3 = (ImageView) findViewById(R.id.iv_weather_bg_3);

		tv_level1 = (TextView) findViewById(R.id.tv_level1);
		tv_level2 = (TextView) findViewById(R.id.tv_level2);
		tv_level3 = (TextView) findViewById(R.id.tv_level3);
		tv_level4 = (TextView) findViewById(R.id.tv_level4);
		tv_level5 = (TextView) findViewById(R.id.tv_level5);
		tv_level6 = (TextView) findViewById(R.id.tv_level6);

		tv_namecn1 = (TextView) findViewById(R.id.tv_namecn1);
		tv_namecn2 = (TextView) findViewById(R.id.tv_namecn2);
		tv_namecn3 = (TextView) findViewById(R.id.tv_namecn3);
		tv_namecn4 = (TextView) findViewById(R.id.tv_namecn4);
		tv_namecn5 = (TextView) findViewById(R.id.tv_namecn5);
		tv_namecn6 = (TextView) findViewById(R.id.tv_namecn6);

		tv_note1 = (TextView) findViewById(R.id.tv_note1);
		tv_note2 = (TextView) findViewById(R.id.tv_note2);
		tv_note3 = (TextView) findViewById(R.id.tv_note3);
		tv_note4 = (TextView) findViewById(R.id.tv_note4);
		tv_note5 = (TextView) findViewById(R.id.tv_note5);
		tv_note6 = (TextView) findViewById(R.id.tv_note6);
	}

	private void init() {
		// bg_item_location must be a valid index into bg, or this throws
		// ArrayIndexOutOfBoundsException.
		iv_weather_bg_3.setBackgroundResource(mActivity.bg[mActivity.bg_item_location]);
		// If the index data or its list is missing or empty, every row keeps the text from the
		// layout.
		if (cnIndex != null && cnIndex.indexList != null && cnIndex.indexList.size() > 0) {
			if (cnIndex.indexList.size() >= 1) {
				// List entry 0 fills row 1, and each following entry fills the next row.
				tv_note1.setText(cnIndex.indexList.get(0).note);
				tv_level1.setText(cnIndex.indexList.get(0).level);
				tv_namecn1.setText(cnIndex.indexList.get(0).namecn);
			}
			if (cnIndex.indexList.size() >= 2) {
				tv_note2.setText(cnIndex.indexList.get(1).note);
				tv_level2.setText(cnIndex.indexList.get(1).level);
				tv_namecn2.setText(cnIndex.indexList.get(1).namecn);
			}
			if (cnIndex.indexList.size() >= 3) {
				tv_note3.setText(cnIndex.indexList.get(2).note);
				tv_level3.setText(cnIndex.indexList.get(2).level);
				tv_namecn3.setText(cnIndex.indexList.get(2).namecn);
			}
			if (cnIndex.indexList.size() >= 4) {
				tv_note4.setText(cnIndex.indexList.get(3).note);
				tv_level4.setText(cnIndex.indexList.get(3).level);
				tv_namecn4.setText(cnIndex.indexList.get(3).namecn);
			}
			if (cnIndex.indexList.size() >= 5) {
				tv_note5.setText(cnIndex.indexList.get(4).note);
				tv_level5.setText(cnIndex.indexList.get(4).level);
				tv_namecn5.setText(cnIndex.indexList.get(4).namecn);
			}
			// For a list of 4 entries, rows 1–4 are filled and rows 5–6 keep their layout text.
			// Entries past the sixth are never shown.
			if (cnIndex.indexList.size() >= 6) {
				tv_note6.setText(cnIndex.indexList.get(5).note);
				tv_level6.setText(cnIndex.indexList.get(5).level);
				tv_namecn6.setText(cnIndex.indexList.get(5).namecn);
			}
		}
	}

	private void setListener() {

	}

	/**
	 * initBg reads mBitmap, so it must be set and non-null before that method runs.
	 */
	private Bitmap mBitmap;
	private Bitmap overlay2;
	private Bitmap mBitmap2;

	// 高斯虚化算法
	@SuppressLint("NewApi")
	private void initBg() {
		// With scaleFactor 1 the canvas is drawn unscaled, and with diff 0 the whole height of the
		// image is kept.
		int radius = 10;// 模糊值
		float scaleFactor = 1;// 缩放比例

		int diff = 0;// 图片高度偏差

		int w = mBitmap.getWidth();
		int h = mBitmap.getHeight();

		// With diff 0, the sub-bitmap covers the full w by h source.
		mBitmap2 = ImageUtils.getSubBitmap(mBitmap, 0, 0, w, h - diff);
		overlay2 = Bitmap.createBitmap(w, h - diff, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(overlay2);
		canvas.scale(1 / scaleFactor, 1 / scaleFactor);
		Paint paint = new Paint();
		// FILTER_BITMAP_FLAG gives smoother sampling if a scale other than 1 is ever applied.
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(mBitmap2, 0, 0, paint);
		// The copy is blurred with radius 10, and the result replaces overlay2.
		overlay2 = ImageUtils.doBlur(overlay2, radius, true);

		ViewGroup.LayoutParams lp2 = iv_weather_bg_3.getLayoutParams();
		// The image view is made as tall as the bitmap in pixels, for example 800 for an 800-pixel
		// bitmap, and as wide as its parent.
		lp2.height = h - diff;
		lp2.width = LayoutParams.MATCH_PARENT;
		iv_weather_bg_3.setLayoutParams(lp2);
		iv_weather_bg_3.setBackgroundDrawable(ImageUtils.getDrawableFromBitmap(overlay2));
	}
}
