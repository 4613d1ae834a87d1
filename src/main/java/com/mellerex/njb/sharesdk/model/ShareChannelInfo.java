/*
 * Holds one grid entry: type constant, label and drawable resource id.
 */
package com.mellerex.njb.sharesdk.model;

public class ShareChannelInfo {
	public int type;
	public String name;
	public int imgId;

}
