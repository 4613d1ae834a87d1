/*
 * Stand-in for the AMap location SDK's AMapLocationListener, which no registry serves.
 */
package com.amap.api.location;

public interface AMapLocationListener {

	void onLocationChanged(AMapLocation location);
}
