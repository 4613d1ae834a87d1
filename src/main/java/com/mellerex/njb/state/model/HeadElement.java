/*
 * Header part of a parsed reply: its direct child elements keyed by tag name, in insertion order,
 * starting as an empty map.
 */
package com.mellerex.njb.state.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HeadElement {
	private Map<String, BaseElement> elementMap = new LinkedHashMap<String, BaseElement>();

	public Map<String, BaseElement> getElementMap() {
		return elementMap;
	}

	public void setElementMap(Map<String, BaseElement> elementMap) {
		this.elementMap = elementMap;
	}

}
