/*
 * Result that wraps a map from string keys to lists of untyped Object values behind a getter and
 * setter.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信息缓存
 *
 */
public class LastInformationMap extends BaseResult implements Serializable{
	
	private static final long serialVersionUID = -170285180548458241L;
	
	/**
	 * The map starts as an empty HashMap, so the getter returns non-null unless the setter is
	 * given null. Values are raw Objects, so readers must cast them.
	 */
	private Map<String,List<Object>> informationMap = new HashMap<String, List<Object>>();

	public Map<String, List<Object>> getInformationMap() {
		return informationMap;
	}

	public void setInformationMap(Map<String, List<Object>> informationMap) {
		this.informationMap = informationMap;
	}

}
