/*
 * Request for search hot words that carries a single int, showNo.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class KnowledgeHotWordsReq extends BaseRequest implements Serializable {

	/**
	 * 搜索热词获取
	 */
	private static final long serialVersionUID = -1676906245336988521L;
	public int showNo;
}
