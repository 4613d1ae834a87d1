/*
 * Serializable cache that keeps two separate lists of HonorRes.Honor entries, one weekly and one
 * overall. Both lists are created empty and are filled independently.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 荣誉榜缓存
 * 
 *
 */
public class HonorCache implements Serializable{

	private static final long serialVersionUID = 8524185641158773055L;
	
	public List<HonorRes.Honor> weekList = new ArrayList<HonorRes.Honor>();//本周榜单缓存
	
	public List<HonorRes.Honor> allList = new ArrayList<HonorRes.Honor>();//总榜单缓存
	
	
}
