/*
 * Pages through followed people not yet invited, using boxed pageNo and pageSize.
 */
package com.mellerex.njb.model.requestmodel;

/**
 * 
 * 获取未邀请加入名单的关注的人参数
 * 
 */
public class AttentionNjyNonghuNumberReq extends BaseRequest {
	private static final long serialVersionUID = -1762762920615872973L;

	public Integer pageNo;
	public Integer pageSize;

}
