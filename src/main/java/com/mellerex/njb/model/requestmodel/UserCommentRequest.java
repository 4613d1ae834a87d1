/*
 * Comment submission whose fields are private and reached only through getters and setters, unlike
 * the public-field requests alongside it. Every string field starts non-null: empty for IP,
 * content, creator, time and version code, "1" for client type and "-1" for the location code. A
 * request sent without calling the setters therefore still carries defined values.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class UserCommentRequest  extends BaseRequest implements Serializable{

	private static final long serialVersionUID = -6695335272606670289L;

	private String commentIp = "";// 地址(选填)

	private String content = "";// 回复内容
	
	private String creatorId = "";// 评论人
	
	private String createTime = "";// 创建时间,当前时间的时间戳

	private String checkVersionCode = "";// 当前版本号
	
	private String clientType = "1";// 1表示android,2表示苹果

	private String locationType = "-1";// 地区编码
	
	/**
	 * The only int field, defaulting to 0 until setUserId is called.
	 */
	private int userId;

	public String getCommentIp() {
		return commentIp;
	}

	/**
	 * The setters store whatever is passed, null included, so the non-null defaults hold only
	 * while a field has not been set.
	 */
	public void setCommentIp(String commentIp) {
		this.commentIp = commentIp;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCheckVersionCode() {
		return checkVersionCode;
	}

	public void setCheckVersionCode(String checkVersionCode) {
		this.checkVersionCode = checkVersionCode;
	}

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String getLocationType() {
		return locationType;
	}

	public void setLocationType(String locationType) {
		this.locationType = locationType;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	
	
}
