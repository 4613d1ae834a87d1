/*
 * Serializable result holding a list of items; each item carries title, url, person_name and
 * dateTime strings, and the list adapter reads title and dateTime.
 */
package com.mellerex.njb.activity.xumu.activity1;

import com.mellerex.njb.model.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XumuListModel extends BaseResult implements Serializable {

	private static final long serialVersionUID = -6939870155527831684L;
	public List<XumuItem> xumuLists = new ArrayList<XumuItem> ();
	
	public static class XumuItem implements  Serializable{
		private static final long serialVersionUID = -7950245306810642938L;
		public String title,url,person_name,dateTime;
	}
}
