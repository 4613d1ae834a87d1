/*
 * Holds one content part of a message: mediaType, url and description as public strings. Only url
 * has a getter, so the other two are read as fields.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its callers (FarminReminModle.contentLists,
 * FarmerDeclaresResult, RemindDetailActivity, RemindAdapter): one content entry of a reminder;
 * mediaType "1" text, "2" picture, "3" audio.
 */
public class FarmReminListModle implements Serializable {

	private static final long serialVersionUID = 1564829903172536021L;

	public String mediaType;
	public String url;
	public String description;

	public String getUrl() {
		return url;
	}
}
