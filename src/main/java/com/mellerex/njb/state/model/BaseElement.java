/*
 * Plain holder for one parsed tag: its name, its text value and its attribute map, with a lookup
 * that tolerates a missing map.
 */
package com.mellerex.njb.state.model;

import java.util.Map;

/**
 * Missing from the first commit; written from its callers: one child tag of a reply's header or
 * body (name, text and attributes).
 */
public class BaseElement {
	private String name;
	private String value;
	/**
	 * Stored exactly as passed to setAttMap and may stay null; getAttrValue is the null-safe way
	 * to read it.
	 */
	private Map<String, String> attMap;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Map<String, String> getAttMap() {
		return attMap;
	}

	public void setAttMap(Map<String, String> attMap) {
		this.attMap = attMap;
	}

	/**
	 * Value of the named attribute, or null when the tag has no attributes or not that one.
	 */
	public String getAttrValue(String attrName) {
		return attMap == null ? null : attMap.get(attrName);
	}
}
