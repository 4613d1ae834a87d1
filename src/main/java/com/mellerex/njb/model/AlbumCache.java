/*
 * Serializable cache that maps string keys to per-owner album statistics: owner id, attention
 * text, focus counts and album count.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AlbumCache implements Serializable {

	private static final long serialVersionUID = 7170090806975655147L;
	
	/**
	 * Created empty, so a lookup with an unknown key returns null instead of failing on a null
	 * map.
	 */
	public Map<String, Album> item = new HashMap<String, Album>();
	
	/**
	 * A different type from com.mellerex.njb.model.Album; inside this class the simple name means
	 * this nested one.
	 */
	public static class Album implements Serializable {

		private static final long serialVersionUID = -2971713861138717541L;

		public int ownerId;
		public String attentionStr = "";
		public int focus;
		public int beingFocus;
		public int albumNums;
		
	}

}
