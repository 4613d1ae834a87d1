/*
 * Profile update request in which each field is a nullable wrapper or string. A field the caller
 * never sets stays null, which separates an untouched field from one set to an empty value. The
 * accessors are plain and do no checks.
 */
package com.mellerex.njb.model.requestmodel;

/**
 * Missing from the first commit; written from its callers (UserInfoActivity2, UserInfoActivity):
 * the user profile fields to change; fields left null are not sent.
 */
public class ModifyUserInfoRequest extends BaseRequest {

	private static final long serialVersionUID = 7785463090316692854L;

	/**
	 * sex is an Integer here, unlike the int in UserInfoModel, so it can stay null. Copying it
	 * from UserInfoModel.getSex on an unset profile gives 0 instead of null.
	 */
	private Integer sex;// 1男 2女
	private String username;
	private String nickName;
	private String signature;
	private String birthday;
	private String email;
	private String business;
	private String address;
	/**
	 * positionId and departmentId are ids, while UserInfoModel keeps positionName and
	 * departmentName, so the profile's names cannot be copied into these fields directly.
	 */
	private String positionId;
	private String departmentId;
	/** 头像文件名 */
	private String pictureName;

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getBusiness() {
		return business;
	}

	public void setBusiness(String business) {
		this.business = business;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPositionId() {
		return positionId;
	}

	public void setPositionId(String positionId) {
		this.positionId = positionId;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getPictureName() {
		return pictureName;
	}

	public void setPictureName(String pictureName) {
		this.pictureName = pictureName;
	}

}
