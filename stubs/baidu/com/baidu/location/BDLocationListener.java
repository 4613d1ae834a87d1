/*
 * Stand-in for the Baidu location SDK (v4-era) BDLocationListener, which no registry serves.
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation poiLocation);
}
