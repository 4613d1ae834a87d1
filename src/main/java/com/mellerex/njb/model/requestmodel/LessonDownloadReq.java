/*
 * Request body with int ware and lesson ids and a string user id.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class LessonDownloadReq extends BaseRequest implements Serializable{

	private static final long serialVersionUID = -5735310048838101878L;
	public int wareId;
	public int lessonId;
	public String userId;

}
