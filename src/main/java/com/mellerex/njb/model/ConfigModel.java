/*
 * Non-serializable pair of a URL name and path, both set by the only constructor.
 */
package com.mellerex.njb.model;

public class ConfigModel {
	public String urlName;

	public ConfigModel(String urlName, String urlPath) {
		this.urlName = urlName;
		this.urlPath = urlPath;
	}

	public String urlPath;
}
