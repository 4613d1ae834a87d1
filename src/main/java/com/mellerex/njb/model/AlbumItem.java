/*
 * Response describing one album entry: title, remark, full and thumbnail picture URL lists,
 * comments, applause entries and counts, location, and the poster's icon and nickname. Only
 * applaudLists is initialised, so pictureUrlLists, thumbnailUrlLists and commentLists stay null
 * until they are assigned and need null checks.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlbumItem extends BaseResult implements Serializable {

	private static final long serialVersionUID = -7234613929080680228L;
	
	public String title;
	public String remark;
    //图片地址列表
	public List<String> pictureUrlLists;
    //评论列表
	public List<Comment> commentLists;
    //项子Id
	public String albumItemId;
	public String createTime;
	public String createDay;
	public int picCount;
	public int ownerId;
	public String locationName;
	public int applaudCount;
	public int commentCount;
	public String userIconUrl;
	public String userNickName;
	public List<String> thumbnailUrlLists;
    //自己是否已赞
	public int isApplaud;
    //点赞列表
	public List<Applaud> applaudLists = new ArrayList<Applaud>();
	//是否关注
	public boolean focus;
	/**
	 * An Integer, so a missing status stays null rather than reading as 0.
	 */
	public Integer status;
	
	/**
	 * Not the same type as com.mellerex.njb.model.Applaud. Its creatorId starts at 0, not null,
	 * while its other ids are primitive ints.
	 */
	public static class Applaud implements Serializable {

		private static final long serialVersionUID = -8854851512116868443L;

		public String content;
        //媒体类型
		public String mediaType;
		public String fileUrl;
        //留言人Id
		public String creator;
		public Integer creatorId = 0;
		public String createTime;
        //用户姓名
		public String realName;
		public int commentId;
		public int patentId;
		public int itemId;
	}
}
