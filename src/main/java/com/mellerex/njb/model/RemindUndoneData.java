/*
 * Serializable draft state for an unfinished reminder upload, bundling an upload item, selections,
 * a path map, a sound count, time and location.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class RemindUndoneData implements Serializable{
	
	private static final long serialVersionUID = 535114630868356613L;
	public RemindUploadItem uploadLogItem;
	public ArrayList<String> selList;
	public HashMap<String,String> pathMap;
	/**
	 * 已经录了几段语音，久没入库的
	 */
	public int curSoundCount;
	public String time;
	public String location;
	/**
	 * Fills every object field except time and location, so those two start null.
	 */
	public RemindUndoneData(){
		uploadLogItem = new RemindUploadItem();
		selList = new ArrayList<>();
		pathMap = new HashMap<>();
		curSoundCount = 0;
	}

}
