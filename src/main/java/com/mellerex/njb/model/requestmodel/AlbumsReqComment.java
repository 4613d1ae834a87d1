package com.mellerex.njb.model.requestmodel;

/**
 * Album comment payload: creator, media type, text or local recording path, optional reply target,
 * time, album item and commenter IP, all strings.
 */
public class AlbumsReqComment extends BaseRequest {
	private static final long serialVersionUID = -7738478248475585857L;

	public String creatorId;

	public String mediaType;

	public String content;

    public String recordLocalPath;

	public String replyCommentId;

	public String createTime;

	public String albumItemId;

	public String commentIp;

}
