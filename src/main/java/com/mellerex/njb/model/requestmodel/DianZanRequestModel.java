package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 
 * 供求农技相册
 *
 */
public class DianZanRequestModel extends BaseRequest implements
		Serializable {

	/**
	 * Keep this fixed so serialized instances stay readable across builds.
	 */
	private static final long serialVersionUID = 9034168714734341790L;
	public String userId; //访问人
	/**
	 * 点赞
	 */
	public Integer isApplaud;
	
	/**
	 * 业务ID
	 * 01:资讯
	         02：问答
	         03：农技
	         04：相册
	         05：供求
	         06：营养健康
	 */
	public String reportId;
	
}
