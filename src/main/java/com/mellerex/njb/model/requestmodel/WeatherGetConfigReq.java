/*
 * Fetches the weather configuration for the user named in userid.
 */
package com.mellerex.njb.model.requestmodel;

public class WeatherGetConfigReq  extends BaseRequest{

	private static final long serialVersionUID = 2061680523751259382L;

	public String userid;
}
