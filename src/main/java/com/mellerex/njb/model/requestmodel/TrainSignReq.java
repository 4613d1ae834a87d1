/*
 * Sign-in for a training lesson, sending the user, the lesson id, the position as latitude and
 * longitude strings, and an int type code.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class TrainSignReq extends BaseRequest implements Serializable{

	private static final long serialVersionUID = 9178853317083536969L;
	/**
	 * 用户id
	 */
	public String userId;

	/**
	 * 课程id
	 */
	public int lessonId;

	/**
	 * 纬度
	 */
	public String latitude;

	/**
	 * 经度
	 */
	public String longitude;


	public int type; //（1：签到；2：签到）
}
