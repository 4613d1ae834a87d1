/*
 * Records one location point with longitude, latitude, address and time. All four are set only in
 * the constructor and have getters but no setters, so a point cannot change after it is built.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its callers (LocaitonRequest.traceList, which sends
 * these points, and LocationService, which makes one from each location fix).
 */
public class TracePosition implements Serializable {

	private static final long serialVersionUID = 4069613385274320817L;

	private double lng;
	private double lat;
	private String address;
	/**
	 * A long whose unit is not fixed here; readers must agree on it with whoever builds the point.
	 */
	private long time;

	/**
	 * Longitude comes before latitude; swapping the two doubles compiles but stores a wrong point.
	 */
	public TracePosition(double lng, double lat, String address, long time) {
		this.lng = lng;
		this.lat = lat;
		this.address = address;
		this.time = time;
	}

	public double getLng() {
		return lng;
	}

	public double getLat() {
		return lat;
	}

	public String getAddress() {
		return address;
	}

	public long getTime() {
		return time;
	}
}
