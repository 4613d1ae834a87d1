/*
 * Holds a user profile returned with a login: a token, area and group ids and names, team, login
 * id, mobile number, birthday, sex and role. Every field is a string except sex. It extends
 * BaseResult, so it also carries that result's fields, and every field is private behind a plain
 * getter and setter with no checks.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its callers (LoginTaskForZheJiang fills it from the
 * Zhejiang login JSON; UserInfoActZhejiang shows it): the Zhejiang user profile.
 */
public class UserInfoForZheJiang extends BaseResult implements Serializable {

	private static final long serialVersionUID = -7032986185140623257L;

	/**
	 * Returned exactly as stored; nothing here clears or masks it.
	 */
	private String token;
	private String areaId;
	private String areaName;
	/**
	 * areaName and fullAreaName are kept apart; neither is derived from the other.
	 */
	private String fullAreaName;
	/**
	 * A plain string; no date format is enforced here.
	 */
	private String birthday;
	private String groupId;
	private String groupName;
	private String loginId;
	private String mobile;
	private int sex;// 1是男，2是女，0是未初始化
	private String teamId;
	private String teamName;
	/**
	 * userId and loginId are separate values, and both stay null until set.
	 */
	private String userId;
	private String userName;
	/**
	 * Free text, so comparisons must match the value exactly as sent.
	 */
	private String userRole;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getFullAreaName() {
		return fullAreaName;
	}

	public void setFullAreaName(String fullAreaName) {
		this.fullAreaName = fullAreaName;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getSex() {
		return sex;
	}

	/**
	 * Stores any int, so values outside 0, 1 and 2 pass through unchanged.
	 */
	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getTeamId() {
		return teamId;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserRole() {
		return userRole;
	}

	public void setUserRole(String userRole) {
		this.userRole = userRole;
	}

}
