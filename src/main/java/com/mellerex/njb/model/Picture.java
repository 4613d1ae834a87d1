package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

/**
 * @function 相册-相片
 */

public class Picture implements Serializable {

	private static final long serialVersionUID = -6350446277707394649L;
	
	/**
	 * Count kept as int while applaudCount is a string; convert before comparing them.
	 */
	public int commentCount; // 评论数量
	public String albumId;
	public String albumName;
	public String pictureTitle;
	public String remark; // 备注
	public String applaudCount; // 点赞数
	public int isPraise; // 是否点赞
	public int openLevel; // 公开级别 0-内部公开 1-对外公开
	public String userName; // 上传农民
	public String pictureURL;
	public String pictureId; // 图片id

	/**
	 * No default, so this is null when the reply carries no comments.
	 */
	public List<Comment> commentLists; // 评论列表
	
}
