/*
 * Result carrying a list of WorkAdvise summaries, each with an id, title, thumbnail and publish
 * time as strings. The outer list starts empty.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuidanceFTList extends BaseResult implements Serializable{

	private static final long serialVersionUID = 7475139674260070348L;
	
	public List<WorkAdvise> workAdviseLists = new ArrayList<WorkAdvise>();
	
	public static class WorkAdvise implements Serializable{
		
		private static final long serialVersionUID = 8636244953645161514L;
		
		public String id;
		
		public String title;
		
		public String thumbnail;
		
		public String pubTime;
		
	}

}
