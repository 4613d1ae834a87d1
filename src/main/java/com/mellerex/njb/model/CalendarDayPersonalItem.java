/*
 * Request describing one personal schedule entry: type id, title, status, remark, id, start and
 * due dates held as strings, and user id.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

import java.io.Serializable;

public class CalendarDayPersonalItem extends BaseRequest implements Serializable {

	private static final long serialVersionUID = -5417709161025586352L;

	public int typeId;
    //工作内容
	public String title;
    //完成状态
	public String status;
	public String remark;
	public String id;
    //发布时间
	public String startDate;
    //截止日期
	public String dueDate;
	public String userId;
}
