/*
 * Holds the logged-in user's profile as a serializable bean of strings, numeric codes and two
 * lists, mostly behind plain getters and setters, plus a few public fields that callers read and
 * write directly. It extends BaseResult, so the same object also carries whatever result fields
 * that type defines. Nothing is checked or derived: every getter returns exactly what the last
 * setter or deserializer stored. Unset reference fields stay null and unset int fields read 0.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Missing from the first commit; written from its callers: the logged-in user as the login
 * service returns it, kept under "userinfo" and read by most screens.
 */
public class UserInfoModel extends BaseResult implements Serializable {

	/**
	 * Fixes the version of the serialized form; changing it makes copies written before the change
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 4419380265318276031L;

	private String userId;
	private String userName;
	private String account;
	private String token;
	private String userType;// Farmer, FreeFarmer, TechAdmin ...
	private String mobileNo;
	private String channelAccount;
	private String yixinGroupId;
	private String pictureURL;
	private String nickName;
	private String email;
	private String address;
	/**
	 * birthday and careerStartDate are plain strings, so no date format is parsed or checked here,
	 * unlike the createTime Date further down.
	 */
	private String birthday;
	private String business;
	private String departmentName;
	private String positionName;
	private String signature;
	private String locationName;
	private String cityName;
	private String provinceId;
	private String careerStartDate;
	private String markedWords;
	/**
	 * locationId and cityId are ints, so an unset value reads as 0, while provinceId is a String
	 * and reads as null.
	 */
	private int locationId;
	private int cityId;
	private int sex;// 1男 2女
	private int score;
	/**
	 * locationScore is an Integer and may be null, unlike score, which reads 0 when unset.
	 */
	private Integer locationScore;
	private int featureState;// 1 时从后台加载配置模块
	private int actUserType;
	private int researcher;
	private int telecomOperatorType;
	private int validPeriod;
	private int passwordValidity;
	/**
	 * Both lists hold nested Serializable entries and stay null until set.
	 */
	private List<TeamInfo> yixinTeams;
	private List<FeatureAppUrl> featureAppUrls;

	/** 是否专家：0不是1是 */
	public int extRole;
	/**
	 * These public fields have no accessors and are read and written directly; locationLevel may
	 * be null, while locationScorePolicy defaults to false.
	 */
	public Integer locationLevel;
	public boolean locationScorePolicy;
	public String userFlag;
	public String tips;
	public Date createTime;

	/**
	 * An outside app the user may open (no, packagePath).
	 */
	public static class FeatureAppUrl implements Serializable {

		/**
		 * FeatureAppUrl has to be Serializable because featureAppUrls is serialized with this
		 * object; a non-serializable entry would make writing it throw NotSerializableException.
		 */
		private static final long serialVersionUID = -3094436410236475582L;

		/**
		 * Both fields are public with no setters and stay null until filled.
		 */
		public String no;
		public String packagePath;
	}

	/**
	 * userId is a String here, while UserRecommendListReq and UserRecommendReq carry an Integer
	 * userId, so it must be converted before filling them.
	 */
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

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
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

	public String getYixinGroupId() {
		return yixinGroupId;
	}

	public void setYixinGroupId(String yixinGroupId) {
		this.yixinGroupId = yixinGroupId;
	}

	public String getPictureURL() {
		return pictureURL;
	}

	public void setPictureURL(String pictureURL) {
		this.pictureURL = pictureURL;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getBusiness() {
		return business;
	}

	public void setBusiness(String business) {
		this.business = business;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getCareerStartDate() {
		return careerStartDate;
	}

	public void setCareerStartDate(String careerStartDate) {
		this.careerStartDate = careerStartDate;
	}

	public String getMarkedWords() {
		return markedWords;
	}

	public void setMarkedWords(String markedWords) {
		this.markedWords = markedWords;
	}

	public int getLocationId() {
		return locationId;
	}

	public void setLocationId(int locationId) {
		this.locationId = locationId;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	/**
	 * Returns 0 when sex was never set, a value outside the codes noted on the field.
	 */
	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	/**
	 * May return null; unboxing the result into an int without a check throws
	 * NullPointerException.
	 */
	public Integer getLocationScore() {
		return locationScore;
	}

	public void setLocationScore(Integer locationScore) {
		this.locationScore = locationScore;
	}

	public int getFeatureState() {
		return featureState;
	}

	public void setFeatureState(int featureState) {
		this.featureState = featureState;
	}

	public int getActUserType() {
		return actUserType;
	}

	public void setActUserType(int actUserType) {
		this.actUserType = actUserType;
	}

	public int getResearcher() {
		return researcher;
	}

	public void setResearcher(int researcher) {
		this.researcher = researcher;
	}

	public int getTelecomOperatorType() {
		return telecomOperatorType;
	}

	public void setTelecomOperatorType(int telecomOperatorType) {
		this.telecomOperatorType = telecomOperatorType;
	}

	public int getValidPeriod() {
		return validPeriod;
	}

	public void setValidPeriod(int validPeriod) {
		this.validPeriod = validPeriod;
	}

	public int getPasswordValidity() {
		return passwordValidity;
	}

	public void setPasswordValidity(int passwordValidity) {
		this.passwordValidity = passwordValidity;
	}

	/**
	 * Boxes the int field, so the result is never null.
	 */
	public Integer getExtRole() {
		return extRole;
	}

	/**
	 * Unboxes its argument into the int field, so setExtRole(null) throws NullPointerException
	 * instead of storing null.
	 */
	public void setExtRole(Integer extRole) {
		this.extRole = extRole;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it change this object.
	 */
	public List<TeamInfo> getYixinTeams() {
		return yixinTeams;
	}

	/**
	 * Keeps the caller's list by reference, so later changes to that list show up here.
	 */
	public void setYixinTeams(List<TeamInfo> yixinTeams) {
		this.yixinTeams = yixinTeams;
	}

	public List<FeatureAppUrl> getFeatureAppUrls() {
		return featureAppUrls;
	}

	public void setFeatureAppUrls(List<FeatureAppUrl> featureAppUrls) {
		this.featureAppUrls = featureAppUrls;
	}

}
