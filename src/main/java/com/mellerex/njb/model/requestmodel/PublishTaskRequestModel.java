/*
 * Work order publishing payload, where title, content and creator id are required and urgency,
 * category, date range, images and an assigned handler are optional. Dates and ids are all carried
 * as strings. imageList starts as an empty list, so callers can add image entries without a null
 * check.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 发布工单
 */
public class PublishTaskRequestModel extends BaseRequest implements Serializable {
	private static final long serialVersionUID = 30395035708L;

	/**
	 * 标题 (必选)
	 */
	public String title;
	
	/**
	 * 内容 (必选)
	 */
	public String content;
	
	/**
	 * 紧急级别
	 */
	public String levelId;
	
	/**
	 * 工单类别
	 */
	public String typeId;
	
	/**
	 * 开始时间
	 */
	public String startDate;
	
	/**
	 * 结束时间
	 */
	public String finishDate;
	
	/**
	 * 创建人Id (必选)
	 */
	public String userId;
	
	/**
	 * 图片列表
	 */
	public ArrayList<String> imageList = new ArrayList<String>();
	
	/**
	 * 指定处理人
	 */
	public String responsibledId;
	
	
}
