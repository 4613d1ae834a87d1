/*
 * Builds a weather panel by inflating a layout into this frame, taking a weather model either from
 * the constructor or from the hosting activity, and filling its image and text views from that
 * model. Every constructor casts the context to Future3DayWeatherAct3, so the view works only
 * inside that activity, whose model, background array, background index and image URL it reads.
 * Setup runs in a fixed order: inflate, choose the model, look up child views, then fill them.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.WeatherModel2;
import com.mellerex.njb.util.ImageUtils;
import com.mellerex.njb.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 天气信息授页
 */
public class WeatherInfoView extends FrameLayout{
	/**
	 * Host activity. Every constructor casts the Context to this type, so any other Context throws
	 * ClassCastException.
	 */
	Future3DayWeatherAct3 mActivity;
	FrameLayout mainView;
	WeatherModel2 model;
	ImageView  iv_weather_bg_tem,iv_weather_bg_2,iv_weather_info;
	TextView tv_temp,tv_fengxiang,tv_fengli,tv_shidu,tv_jiangshui;
	LinearLayout ll_forcast;
	
	private Bitmap mBitmap,mBitmap2;
	private Bitmap overlay2;

	public WeatherInfoView(Context context)
	{
		super(context);

		mActivity = (Future3DayWeatherAct3) context;

		// Inflating with this as root attaches the layout and returns the root itself, so mainView
		// refers to this same view.
		mainView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.view_weather_info, this);

		// The activity's model must already be set here, because init dereferences it without a
		// null check.
		model = mActivity.model;

		findView();

		init();

		setListener();
	}
	
	/**
	 * A non-null model passed here is used instead of the activity's model.
	 */
	public WeatherInfoView(Context context, WeatherModel2 model)
	{
		super(context);

		getView(context, model);
	}
	
	/**
	 * Layout inflation passes no model, so the activity's model is used.
	 */
	public WeatherInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getView(context, null);
	}

	public WeatherInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getView(context, null);
	}
	
	/**
	 * Shared constructor body. findView must run before init, because init writes into the views
	 * it looks up.
	 */
	private void getView(Context context, WeatherModel2 model2) {

		mActivity = (Future3DayWeatherAct3) context;

		mainView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.view_weather_info, this);
		
		if (model2 != null) {
			model = model2;
		} else {
			model = mActivity.model;
		}

		findView();

		init();

		setListener();
	}

	private void setListener() {		
	}

	private void findView() {
		 iv_weather_bg_tem = (ImageView) findViewById(R.id.iv_weather_bg_tem);
		 iv_weather_bg_2= (ImageView) findViewById(R.id.iv_weather_bg_2);
		 ll_forcast= (LinearLayout) findViewById(R.id.ll_forcast);
		 iv_weather_info= (ImageView) findViewById(R.id.iv_weather_info);
		tv_temp= (TextView) findViewById(R.id.tv_temp);
		tv_fengxiang = (TextView) findViewById(R.id.tv_fengxiang);
		tv_fengli= (TextView) findViewById(R.id.tv_fengli);
		tv_shidu= (TextView) findViewById(R.id.tv_shidu);
		tv_jiangshui= (TextView) findViewById(R.id.tv_jiangshui);
	}

	
	
	/**
	 * Fills the views once at construction time. Later changes to the model are not reflected.
	 */
	private void init(){
		// The activity's background array is indexed by its current position, so an index outside
		// the array throws.
		iv_weather_bg_2.setBackgroundResource(mActivity.bg[mActivity.bg_item_location]);
		// The forecast child view receives both the forecast data and the whole model.
		ll_forcast.addView(new WeatherForcastView(mActivity,model.cnForecast,model));
		
		// When the URL is empty, no image is requested and the view keeps whatever the layout gave
		// it.
		if (!StringUtils.isEmpty(mActivity.imgUrl)) {
			ImageLoader.getInstance().displayImage(Future3DayWeatherAct3.getWeatherPicUrl(mActivity.imgUrl), iv_weather_info);
		}
		
		// Each field shows empty text when cnObserve or the value is null or empty. Any existing
		// "℃" is removed before one is appended, so "25℃" and "25" both display as "25℃".
		tv_temp.setText((model.cnObserve != null && !StringUtils.isEmpty(model.cnObserve.temperature))?model.cnObserve.temperature.replace("℃", "")+"℃":"");
		tv_fengxiang.setText((model.cnObserve != null && !StringUtils.isEmpty(model.cnObserve.windDirection))?model.cnObserve.windDirection:"");
		// The wind power gets "级" appended, humidity gets "%" and rainfall gets "mm", with no
		// check on whether the value already ends in its unit.
		tv_fengli.setText((model.cnObserve != null && !StringUtils.isEmpty(model.cnObserve.windPower))?model.cnObserve.windPower+"级":"");
		tv_shidu.setText((model.cnObserve != null && !StringUtils.isEmpty(model.cnObserve.humidity))?model.cnObserve.humidity+"%":"");
		tv_jiangshui.setText((model.cnObserve != null && !StringUtils.isEmpty(model.cnObserve.rainfall))?model.cnObserve.rainfall+"mm":"");
	}
	
	/**
	 * 将背景图模糊处理后设为第二层背景
	 */
	@SuppressLint("NewApi")
	private void initBg2(){
		float radius = 10.0f;
		float scaleFactor = 1.0f;
		int bg_width = mBitmap.getWidth();
		int bg_height = mBitmap.getHeight();
		
		int subH = 0;
		mBitmap2 = ImageUtils.getSubBitmap(mBitmap, 0, 0, bg_width, bg_height-subH);
		
		overlay2 = Bitmap.createBitmap(bg_width, bg_height-subH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay2);
        canvas.scale(1f / scaleFactor, 1f / scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(mBitmap2, 0, 0, paint);
        overlay2 = ImageUtils.doBlur(overlay2, (int) radius, true);
        
		
        ViewGroup.LayoutParams param = iv_weather_bg_2.getLayoutParams();
        param.height = bg_height-subH;
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        iv_weather_bg_2.setLayoutParams(param);
        iv_weather_bg_2.setBackgroundDrawable(ImageUtils.getDrawableFromBitmap(overlay2));

	}
}
