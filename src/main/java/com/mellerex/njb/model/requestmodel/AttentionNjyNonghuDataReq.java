/*
 * Paged request for farmer follow data; both boxed paging fields stay null unless the caller sets
 * them.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 
 * 携带农户关注数据请求参数
 *
 */
public class AttentionNjyNonghuDataReq extends BaseRequest implements
		Serializable {

	private static final long serialVersionUID = -6439988415278676571L;

	/**页码*/
	public Integer pageNo;
	/**总条目数*/
	public Integer pageSize;

}
