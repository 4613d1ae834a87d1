/*
 * Requests a share link for an item, given its id and a type code that selects the content
 * category.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class ShareUrlReq extends BaseRequest implements Serializable{

	private static final long serialVersionUID = -1553382000763712741L;
	public String type;//1快竞趣闻，2:新品推荐，3:专家讲座
	public String id;
}
