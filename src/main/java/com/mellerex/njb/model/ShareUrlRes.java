/*
 * Share response bundling identifiers, account and device fields, a URL, an image path and share
 * text.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

public class ShareUrlRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = -8792331060334938054L;

	/**
	 * Every field starts empty, so none is null on a new instance.
	 */
	public String type = "";
	public String id = "";
	public String token = "";
	public String account = "";
	public String iccid = "";
	public String imei = "";
	public String imsi = "";
	public String model = "";
	public String version = "";

	public String url = "";
	public String imgPath = "";

	public String content = "";
	
}
