/*
 * Serializable comment record: content, creator name and id, media type, file URL, creation time,
 * patentId, comment id and real name.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

public class Comment implements Serializable {

	private static final long serialVersionUID = -4208815138061474457L;
	
	public String content;
    //留言人
	public String creator;
	public Integer creatorId;
    //媒体类型
	public String mediaType;
	public String createTime;
    //媒体文件地址
	public String fileUrl;
	public String patentId;
    //评论Id
	public String commentId;
    //留言人姓名
	public String realName;
}
