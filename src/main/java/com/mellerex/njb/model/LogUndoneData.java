/*
 * Serializable draft of an unfinished log upload: the upload item, the chosen farmers, capture
 * time, location, selections, a string-to-string path map, an album-sharing flag and a sound
 * counter.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LogUndoneData implements Serializable{
	private static final long serialVersionUID = 535114630868356613L;
	
	public LogUploadItem uploadLogItem = new LogUploadItem();
	/**
	 * This list is separate from uploadLogItem.farmerVos, and nothing here copies one into the
	 * other.
	 */
	public List<LogUploadItem.FarmerVo> farmerVos=new ArrayList<LogUploadItem.FarmerVo>();
	public String time;//采集时间
	public String location;//位置
	public ArrayList<String> selList = new ArrayList<String>();//份数
	public HashMap<String, String> pathMap = new HashMap<String, String>();
	public boolean isShareToAlbum=false;//是否同步到个人相册
	/**
	 * Starts at zero for a new draft.
	 */
	public int curSoundCount = 0;
}
