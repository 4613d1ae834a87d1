/*
 * Reports a user's reading time on one lesson as a lesson id, an int time and a string user id.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class LessonReadedDuringReq extends BaseRequest implements Serializable{

	/**
	 * 在线学习模块： 用户阅读进度
	 */
	private static final long serialVersionUID = 5259787410810656885L;
	
	public int lessonId;
	public int time;
	public String userId;

}
