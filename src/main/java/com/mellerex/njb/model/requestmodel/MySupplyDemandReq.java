package com.mellerex.njb.model.requestmodel;

/**
 * 我的供求
 *
 */
public class MySupplyDemandReq extends BaseRequest {

	private static final long serialVersionUID = 1743058197764026128L;
	
	/**
	 * 供求类型
	 * 全部：all
	 * 供应：gy
	 * 需求：xq
	 */
	public String type;
	public int pageNo;
	public int pageSize;
	/**
	 * 供求状态
	 * 全部：all
	 * 未发布：unpublished
	 * 待审核: unreviewed
	 * 已审核: reviewed
	 * 未通过：nopass
	 */
	public String status;
	
	/**
	 * title is null unless a filter is set. The paging ints default to 0.
	 */
	public String title;
	
	public MySupplyDemandReq(){
	}
}
