/*
 * Holds one contact's name, account ids, mobile number, picture address and user type as private
 * fields behind getters and setters. firstWorld is the sort key and stays null until something
 * sets it, so a sort on it must handle null.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its callers (ListContactModel.userLists,
 * ContactTask, the contact screens and ContactAdapter): one contact of the address book.
 */
public class ContactModel implements Serializable {

	private static final long serialVersionUID = 8214466097281605382L;

	private String userName;
	/**
	 * account and channelAccount are kept as separate strings; nothing here checks that either is
	 * present.
	 */
	private String account;
	private String mobileNo;
	private String channelAccount;
	private String pictureURL;
	/**
	 * A primitive int, so a missing value reads as 0 rather than null.
	 */
	private int userType;
	/** 用户名拼音首字母, set by ContactTask for sorting */
	private String firstWorld;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getChannelAccount() {
		return channelAccount;
	}

	public void setChannelAccount(String channelAccount) {
		this.channelAccount = channelAccount;
	}

	public String getPictureURL() {
		return pictureURL;
	}

	public void setPictureURL(String pictureURL) {
		this.pictureURL = pictureURL;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public String getFirstWorld() {
		return firstWorld;
	}

	/**
	 * Stores the given string unchanged; nothing here computes it from userName.
	 */
	public void setFirstWorld(String firstWorld) {
		this.firstWorld = firstWorld;
	}

}
