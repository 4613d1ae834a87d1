/*
 * Response model for one log entry's detail: BaseResult's fields plus a list of media entries,
 * each giving a description, a media type and a url.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LogDetailItem extends BaseResult implements Serializable {
	
	private static final long serialVersionUID = 13539156391934L;
	
	//内容多媒体列表
	public List<Content> contentLists=new ArrayList<Content>();
	
	/**
	 * Each entry is itself serializable, so the enclosing list serializes along with the result.
	 */
	public static class Content implements Serializable{
		
		private static final long serialVersionUID = 10875264759173L;
		public String description;
		public String mediaType;
		public String url;
	}
	
}
