/*
 * Serializable record for one album entry, holding its creation time, name, title, avatar and
 * picture list as public fields.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

/**
 * @function 单个相册item
 * 
 */

public class AlbumsPerItem implements Serializable {
	private static final long serialVersionUID = -4495190586359390267L;
	public long time_create;//创建时间

	public String name;
	public String title;
	public String avatar;
	public List<String> list_pic;//相册的所有图片
	
}
