/*
 * Praise-or-tread request that names a knowledge item by id, with stat carrying the chosen action
 * as an int.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class KnowledgePraiseOrTreadReq extends BaseRequest implements Serializable {

	/**
	 * 点赞  踩 请求类
	 */
	private static final long serialVersionUID = -5285027387271282664L;
	
	public int knowledgeId;
	public int stat;

}
