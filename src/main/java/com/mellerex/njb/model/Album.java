/*
 * Serializable album summary holding the cover picture, name, remark, item count, album id (empty
 * by default, not null) and the owning user.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

public class Album implements Serializable {

	private static final long serialVersionUID = 8778455168521031004L;

    //相册封面
	public String firstPictureUrl;
    //相册名称
	public String albumName;
    //相册说明
	public String remark;
    //相册项数
	public int count;
    //相册Id
	public String albumId = "";
    //用户Id
	public String userId;
	public String userName;
}
