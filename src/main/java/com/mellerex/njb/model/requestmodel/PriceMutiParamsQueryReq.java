package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class PriceMutiParamsQueryReq extends BaseRequest implements Serializable{
	private static final long serialVersionUID = -7034755442972979569L;
	/**
	 * All four filters default to -1, meaning no filter.
	 */
	public int typeId = -1;     //int 类别id  选填  -1-全部
	public int productId = -1;  //int 品种id  选填  -1-全部
	public int locationId = -1; //int 地区id  选填  -1-全部
	public int marketId = -1;   //int 市场id  选填  -1-全部
			
	/**
	 * Both dates are strings in yyyy-MM-dd; nothing here checks the format.
	 */
	public String startTime;//日期（yyyy-MM-dd）（日期范围查询时使用）
	public String endTime;//日期（yyyy-MM-dd）（日期范围查询时使用）
	/**
	 * 品种名称（名称关键字查询时使用）
	 * 注意：产品名称为模糊查询，比如输入“白”查询
	 * 结果包括大白菜小白菜等所有带有“白”的品种
	 */
	public String productName ; 
	
	public String isFocusFlag; //	String	是否返回关注 0-只返回未关注品种  1-只返回已关注品种   不传则全部返回
	/**
	 * Both default to 0 when unset.
	 */
	public int pageNo;// int 页号（当前页码）
    public int pageSize;// int 页容量   
    
    public int userId;// int 用户id
    /**
     * Defaults to 0, which is outside the listed 1 to 4.
     */
    public int priceSortType;// pricSortType	int	排序类型，1-按今日价降排序  2-按今日价升排序
//                                                  3-按环比涨幅降排序   4-按环比涨幅升排序
	
}
