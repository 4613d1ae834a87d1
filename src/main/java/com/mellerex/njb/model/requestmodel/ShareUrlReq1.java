/*
 * Share-link request with the same type and id fields as ShareUrlReq, plus a messageType string.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class ShareUrlReq1 extends BaseRequest implements Serializable{

	private static final long serialVersionUID = -1553382000763712741L;
	public String type;//1快竞趣闻，2:新品推荐，3:专家讲座
	public String messageType;
	public String id;
}
