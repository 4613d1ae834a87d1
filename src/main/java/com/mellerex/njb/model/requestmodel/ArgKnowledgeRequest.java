/*
 * Request for a page of knowledge items, filtered by query type, name and catalog id, with paging
 * fields and a withContent switch. All fields are private behind plain accessors. Nothing is
 * checked, so the paging values go out exactly as set.
 */
package com.mellerex.njb.model.requestmodel;

/**
 * Missing from the first commit; written from its callers (KnowledgeFrag1, ArgKnowledgeActivity):
 * asks a page of knowledge items by query type, name and catalog.
 */
public class ArgKnowledgeRequest extends BaseRequest {

	private static final long serialVersionUID = 4637920175538804206L;

	private int queryType;
	private String queryName;
	/**
	 * pageNo and pageSize default to 0 when not set, and the request carries whatever the caller
	 * stored.
	 */
	private int pageNo;
	private int pageSize;
	private String userId;
	/** "no": 不返回内容 */
	private String withContent;
	/**
	 * cataId is a string here, while ArgKnowledgeRequest3 keeps its catalog id as an int.
	 */
	private String cataId;

	public int getQueryType() {
		return queryType;
	}

	public void setQueryType(int queryType) {
		this.queryType = queryType;
	}

	public String getQueryName() {
		return queryName;
	}

	public void setQueryName(String queryName) {
		this.queryName = queryName;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getWithContent() {
		return withContent;
	}

	public void setWithContent(String withContent) {
		this.withContent = withContent;
	}

	public String getCataId() {
		return cataId;
	}

	public void setCataId(String cataId) {
		this.cataId = cataId;
	}

}
