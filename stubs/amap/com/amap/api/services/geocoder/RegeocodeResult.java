/*
 * Stand-in for the AMap search SDK's RegeocodeResult, which no registry serves.
 */
package com.amap.api.services.geocoder;

public class RegeocodeResult {

	private final RegeocodeQuery query;

	public RegeocodeResult(RegeocodeQuery query) {
		this.query = query;
	}

	public RegeocodeQuery getRegeocodeQuery() {
		return query;
	}
}
