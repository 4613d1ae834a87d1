/*
 * Request carrying a list of content entries. Each entry has a media type and name, a description,
 * a picture name, a local recording path and a recording time.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContentItem extends BaseRequest implements Serializable {

	private static final long serialVersionUID = -3637652659295578578L;

	public List<Content> contentLists = new ArrayList<Content>();
	
	public static class Content implements Serializable {
		
		/**
		 * Changing this value makes Content objects that were serialized earlier fail to
		 * deserialize.
		 */
		private static final long serialVersionUID = 1320957992L;

        //媒体类型
		public String mediaType;
        //媒体名称
		public String mediaName;
        //留言说明
		public String description;
        //图片名称
		public String picName;
		public String recordLocalPath;
        //录制时间
		public String recordTime;
	}
}
