/*
 * Groups pictures under a folder name together with the path of a first image. images is a public
 * list created empty with each instance, so callers can add to it directly without a null check.
 * firstImagePath is set separately and is not derived from images.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Missing from the first commit; written from its callers (AlbumsFolderAdapter,
 * AlbumsPictureAdapter): a picture folder on the device with its pictures.
 */
public class ImageFloder implements Serializable {

	private static final long serialVersionUID = 3350876614279502286L;

	private String name;
	private String firstImagePath;

	public List<ImageItem> images = new ArrayList<ImageItem>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}

	public void setFirstImagePath(String firstImagePath) {
		this.firstImagePath = firstImagePath;
	}
}
