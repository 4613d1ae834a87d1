/*
 * Request body carrying a user id, an album picture id and an applaud flag string, on top of the
 * BaseRequest fields.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

import java.io.Serializable;

public class AlbumZanReq extends BaseRequest implements Serializable
{

	private static final long serialVersionUID = -9117124924291535356L;
	public String userId;
	public String albumItemId;//图片id
	public String isApplaud;//是否点赞 1： 点赞  0：取消点赞
	

}
