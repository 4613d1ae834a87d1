/*
 * Request body with int ware and lesson ids, a string user id and an int index.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class LessonOnlineScanReq extends BaseRequest implements Serializable{

	private static final long serialVersionUID = 803504207544284668L;
	public int wareId;
	public int lessonId;
//	userId	否	string	用户id
	public String userId;
	public int index;

}
