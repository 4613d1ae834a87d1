/*
 * Common base for responses: a code, a description and a nullable addressBookId. Every subclass
 * inherits the JSON toString.
 */
package com.mellerex.njb.model;

import com.mellerex.parser.JsonMapper;

import java.io.Serializable;

public class BaseResult implements Serializable {

	private static final long serialVersionUID = 1773022558385239695L;
	
	public String responseCode;
	public String responseDesc;
	public Integer addressBookId;

	/**
	 * Creates a new JsonMapper on every call and returns its JSON rendering of this object.
	 */
	@Override
	public String toString() {
		JsonMapper jsonMapper = JsonMapper.buildNonNullMapper();
		return jsonMapper.toJson(this);
	}
}
