/*
 * Stand-in for the AMap location SDK's AMapLocationClient, which no registry serves. There is no
 * positioning here: startLocation() reports, on the main thread, the fix a test put in
 * testLocation, or else a failed location (error 13, no fix), as AMap does when it finds none.
 * Every start is counted in starts.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

	/** The fix to report; null means no fix can be had. */
	public static volatile AMapLocation testLocation;
	public static volatile int starts;

	private AMapLocationListener listener;
	private AMapLocationClientOption option;
	private boolean started;

	public AMapLocationClient(Context context) {
	}

	public void setLocationOption(AMapLocationClientOption option) {
		this.option = option;
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void startLocation() {
		started = true;
		starts++;
		// Posts a single report per call, whatever the option's interval or onceLocation say; AMap
		// in its default continuous mode keeps reporting at the interval until stopLocation.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!started || listener == null) {
					return;
				}
				AMapLocation fix = testLocation;
				if (fix == null) {
					fix = new AMapLocation("lbs");
					fix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
					fix.setErrorInfo("定位失败：无法获取有效定位依据");
				}
				listener.onLocationChanged(fix);
			}
		});
	}

	public void stopLocation() {
		started = false;
	}
}
