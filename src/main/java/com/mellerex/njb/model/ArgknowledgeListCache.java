/*
 * Cache that groups KnowledgeModel2 lists under string keys. It extends BaseResult, so it also
 * carries the response fields.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArgknowledgeListCache extends BaseResult implements Serializable {

	private static final long serialVersionUID = 872121320008673546L;
	
	public Map<String, List<KnowledgeModel2>> map = new HashMap<String, List<KnowledgeModel2>>();

	public Map<String, List<KnowledgeModel2>> getMap() {
		return map;
	}

	/**
	 * Swaps the whole map; passing null leaves getMap returning null.
	 */
	public void setMap(Map<String, List<KnowledgeModel2>> map) {
		this.map = map;
	}
	
	
}
