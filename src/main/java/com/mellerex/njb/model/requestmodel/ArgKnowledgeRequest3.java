/*
 * Request for a page of knowledge items in one catalog. All four fields are ints behind plain
 * accessors, and unset fields default to 0, knowledgeCatalogId included.
 */
package com.mellerex.njb.model.requestmodel;

/**
 * Missing from the first commit; written from its callers (ArgKnowledgeListFrag,
 * AllKnowledgeAct): asks a page of knowledge items of one catalog; type 2 is the knowledge base
 * list.
 */
public class ArgKnowledgeRequest3 extends BaseRequest {

	private static final long serialVersionUID = -8390626617220549013L;

	private int type;
	private int pageNo;
	private int pageSize;
	/**
	 * Unlike the cataId string of ArgKnowledgeRequest, this catalog id is numeric.
	 */
	private int knowledgeCatalogId;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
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

	public int getKnowledgeCatalogId() {
		return knowledgeCatalogId;
	}

	public void setKnowledgeCatalogId(int knowledgeCatalogId) {
		this.knowledgeCatalogId = knowledgeCatalogId;
	}

}
