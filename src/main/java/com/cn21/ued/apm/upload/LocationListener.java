/*
 * Callback taking a new position as longitude, then latitude.
 */
package com.cn21.ued.apm.upload;

/** Missing from the first commit; only the type of UedApplicaionData.locationListener: told of a new location. */
public interface LocationListener {

    void onLocationChanged(double longitude, double latitude);
}
