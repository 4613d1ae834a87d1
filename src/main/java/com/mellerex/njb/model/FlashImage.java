/*
 * Serializable holder for a splash image URL, a keep time and a version, all stored as unchecked
 * strings.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

public class FlashImage implements Serializable {

	private static final long serialVersionUID = -3777914820043542995L;

	/**
	 * 图片地址
	 */
	public String splash_url;
	
	/**
	 *保留时间所需 
	 */
	public String keep_time;
	
	/**
	 * 版本号
	 */
	public String version;

}
