/*
 * Upload metadata for a photo: owner, title, remark, string coordinates and target album; openType
 * is boxed, so it is null until set.
 */
package com.mellerex.njb.model.requestmodel;

/**
 * 上传相片
 * 
 */
public class AlbumsReqUploadAlbum extends BaseRequest {
	private static final long serialVersionUID = -2009817852448107232L;

	public String userId;

	public String title;

	public String remark;

	public Integer openType;

	public String latitude;

	public String longitude;
	
	public String albumId;

}
