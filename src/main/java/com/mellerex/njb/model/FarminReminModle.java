/*
 * Carries one message with its author, its content parts and its counters, all as public fields.
 * The long constructor fills every field except messageType, which must be set directly. Note its
 * argument order: submitDateStr comes before title, and userAddress and userMobile come last.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

/**
 * Missing from the first commit; written from its callers (FarminReminModleList.messageLists,
 * RemindCache, the remind and farmer_declare screens, RemindAdapter): one farming reminder message
 * with its contents, comment and praise counts.
 */
public class FarminReminModle implements Serializable {

	private static final long serialVersionUID = -5386027749410932814L;

	public String messageId;
	/** WeatherAlarm-天气预警 ... */
	public String messageType;
	public String title;
	public String submitDateStr;
	/**
	 * creatorId and the counters are Integer, so a missing value is null, and unboxing it into an
	 * int throws NullPointerException.
	 */
	public Integer creatorId;
	public String userName;
	public String userIconUrl;
	public String userAddress;
	public String userMobile;
	/**
	 * Each part is a FarmReminListModle with its own media type.
	 */
	public List<FarmReminListModle> contentLists;
	public Integer commentCount;
	public Integer applaudCount;
	/** 1是 0否 */
	public Integer isApplaud;

	public FarminReminModle() {

	}

	/**
	 * Arguments are positional and several are Strings or Integers, so swapping title and
	 * submitDateStr, or userAddress and userMobile, still compiles but stores the wrong values.
	 */
	public FarminReminModle(String messageId, String submitDateStr, String title, Integer creatorId,
			String userName, String userIconUrl, List<FarmReminListModle> contentLists,
			Integer commentCount, Integer applaudCount, Integer isApplaud, String userAddress,
			String userMobile) {
		this.messageId = messageId;
		this.submitDateStr = submitDateStr;
		this.title = title;
		this.creatorId = creatorId;
		this.userName = userName;
		this.userIconUrl = userIconUrl;
		this.contentLists = contentLists;
		this.commentCount = commentCount;
		this.applaudCount = applaudCount;
		this.isApplaud = isApplaud;
		this.userAddress = userAddress;
		this.userMobile = userMobile;
	}

	public String getMessageId() {
		return messageId;
	}
}
