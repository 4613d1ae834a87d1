/*
 * Paged detail request keyed by user id. The boxed Integer fields stay null until they are set.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class GetBeansDetailReq extends BaseRequest implements Serializable {

	/**
	 * 获取菜聚精豆详情
	 */
	private static final long serialVersionUID = 3919846516118455875L;
	public Integer userId;
	public Integer pageNo;
	public Integer pageSize;
}
