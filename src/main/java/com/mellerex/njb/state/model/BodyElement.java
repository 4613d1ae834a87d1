/*
 * Body part of a parsed reply: its type and name attributes and its direct child elements keyed by
 * tag name.
 */
package com.mellerex.njb.state.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class BodyElement {
	private String typeAttr;
	private String nameAttr;
	/**
	 * Insertion-ordered, so children come out in the order ModelService added them; starts empty,
	 * not null.
	 */
	private Map<String, BaseElement> elementMap = new LinkedHashMap<String, BaseElement>();

	public String getTypeAttr() {
		return typeAttr;
	}

	public void setTypeAttr(String typeAttr) {
		this.typeAttr = typeAttr;
	}

	public String getNameAttr() {
		return nameAttr;
	}

	public void setNameAttr(String nameAttr) {
		this.nameAttr = nameAttr;
	}

	public Map<String, BaseElement> getElementMap() {
		return elementMap;
	}

	public void setElementMap(Map<String, BaseElement> elementMap) {
		this.elementMap = elementMap;
	}

}
