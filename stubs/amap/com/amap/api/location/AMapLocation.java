/*
 * Stand-in for the AMap location SDK's AMapLocation, which no registry serves: a fix (it is an
 * android.location.Location) with its address parts, or an error (errorCode other than 0).
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	public static final int LOCATION_SUCCESS = 0;
	/** No fix: no Wi-Fi or cell data and no GPS (AMap's code 13). */
	public static final int ERROR_CODE_FAILURE_LOCATION = 13;

	private String province = "";
	private String city = "";
	private String district = "";
	private String street = "";
	private String address = "";
	private String adCode = "";
	private int errorCode = LOCATION_SUCCESS;
	private String errorInfo = "success";

	public AMapLocation(String provider) {
		super(provider);
	}

	public String getProvince() { return province; }
	public void setProvince(String province) { this.province = province; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getDistrict() { return district; }
	public void setDistrict(String district) { this.district = district; }
	public String getStreet() { return street; }
	public void setStreet(String street) { this.street = street; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public String getAdCode() { return adCode; }
	public void setAdCode(String adCode) { this.adCode = adCode; }
	public int getErrorCode() { return errorCode; }
	public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
	public String getErrorInfo() { return errorInfo; }
	public void setErrorInfo(String errorInfo) { this.errorInfo = errorInfo; }
}
