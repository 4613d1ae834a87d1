/*
 * Maps each phone number to a date string in one serializable object. The map starts empty, and
 * putting the same number again replaces its earlier date.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Missing from the first commit; written from its callers (UserRecommendAdd,
 * UserRecommendAdapter): the date (yyyy-MM-dd) each phone number was last recommended.
 */
public class RecommendDateMapCache implements Serializable {

	private static final long serialVersionUID = 1846627304150029382L;

	public Map<String, String> dateMap = new HashMap<String, String>();
}
