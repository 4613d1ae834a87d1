/*
 * Request for a page of knowledge items by type and keyword, or for one item by id. id is a public
 * field, while the other fields use accessors.
 */
package com.mellerex.njb.model.requestmodel;

/**
 * Missing from the first commit; written from its callers (ArgKnowledgeListFrag,
 * KnowledgeSearchAct, MineArgKnowledgeFrag, ExpertsAskQuestionTalkAdapter): asks a page of
 * knowledge items by type, keyword or id.
 */
public class ArgKnowledgeRequest2 extends BaseRequest {

	private static final long serialVersionUID = 1953702881463229574L;

	/** 知识 id, for a lookup of one item */
	public String id;

	/**
	 * type, pageNo and pageSize are ints that default to 0, while keyword and id stay null unless
	 * set.
	 */
	private int type;
	private String keyword;
	private int pageNo;
	private int pageSize;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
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

}
