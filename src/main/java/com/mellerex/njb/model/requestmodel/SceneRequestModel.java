/*
 * Asks for the available statuses and types, with typeCode selecting which set the response should
 * cover.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class SceneRequestModel extends BaseRequest implements Serializable {
	private static final long serialVersionUID = 303058405061L;

	/**
	 * 权限编码(0：获取所有状态和类型，1：获取超时状态和任务单类型，2：获取超时状态和工单类型
	 */
	public String typeCode;

}
