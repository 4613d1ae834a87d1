/*
 * Paged lesson-list query with sort type, type id, title, training way and user id, all held as
 * strings.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class LessonsReq extends BaseRequest implements Serializable{

	/**
	 * 在线学习模块： 获取课程详情的请求
	 */
	private static final long serialVersionUID = -2913964032343781123L;
	
	/**
	 * 视频课程列表排序方式
		xia_jia_shi_jian：下架时间排序
		shangxian：最新上线时间排序
		shizhang：市长推荐排序
	 */
	public String sortType;
	/**
	 * 课程类型id: 0 全部。  1--,  2--  3-- ...
	 */
	public String typeId;
	public String title;
	/**
	 * 传all
	 */
	public String trainWay;
	/**
	 * The page fields are ints and default to zero.
	 */
	public int pageNo;
	public int pageSize;
	public String userId;

}
