package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 上报记录查询详情
 */
public class LogDetailRequestModel extends BaseRequest implements Serializable {

	private static final long serialVersionUID = 13057920023L;
	// 必有参数
	public String idType;//提交类型（1-媒体上报 2-灾害上报 3-病虫害防治 4-故障上报 5-技术服务 6-业务咨询）
	/**
	 * Read together with idType, which selects what kind of id this is.
	 */
	public String idValue; // 对应iType的id值

}
