/*
 * Holds one picture's file path behind a getter and a setter; nothing checks that the path exists.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its caller (AlbumsPictureAdapter): one picture file
 * on the device.
 */
public class ImageItem implements Serializable {

	private static final long serialVersionUID = -7188270558443739436L;

	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
