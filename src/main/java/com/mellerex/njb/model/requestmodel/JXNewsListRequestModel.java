package com.mellerex.njb.model.requestmodel;

/**
 * Missing from the first commit; written from its caller (JXNewsListFrag): asks a page of news of one
 * type; withContent "no" leaves the bodies out.
 */
public class JXNewsListRequestModel extends BaseRequest {

	private static final long serialVersionUID = 4418670942319501672L;

	public int pageNo;
	public int pageSize;

	private String userId;
	private int type;
	private String withContent;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getWithContent() {
		return withContent;
	}

	public void setWithContent(String withContent) {
		this.withContent = withContent;
	}

}
