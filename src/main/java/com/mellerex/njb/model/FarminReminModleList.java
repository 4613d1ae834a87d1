/*
 * Result object holding an ArrayList of FarminReminModle messages. The list is created empty, so
 * it stays non-null until it is replaced.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 农事提醒实体
 * 
 * 
 */
public class FarminReminModleList extends BaseResult implements Serializable {
	private static final long serialVersionUID = 1211314141412314151L;
	
	public ArrayList<FarminReminModle> messageLists = new ArrayList<FarminReminModle>();
}
