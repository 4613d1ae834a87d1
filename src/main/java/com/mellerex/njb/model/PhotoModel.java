/*
 * Groups the items of one day with a count, a cover url, a position, a remark and a title. Only
 * createDay and the cover url can be read back; the others have setters only. albumItems starts
 * empty, and count is set separately rather than taken from its size.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Missing from the first commit; written from its callers (AlbumsPersonalFrag, AlbumsPeopleAct
 * build it; PersonPhotoAdapter and AlbumsDetailFragAct show it): the album items of one day,
 * with a cover picture.
 */
public class PhotoModel implements Serializable {

	private static final long serialVersionUID = -8476232914098106633L;

	private int count;
	/** yyyyMMdd */
	private String createDay;
	private String pictureUrl;
	private int position;
	private String remark;
	private String title;

	public List<AlbumItem> albumItems = new ArrayList<AlbumItem>();

	public void setCount(int count) {
		this.count = count;
	}

	public String getCreateDay() {
		return createDay;
	}

	public void setCreateDay(String createDay) {
		this.createDay = createDay;
	}

	/**
	 * The getter is named getPictureURL while the setter is setPictureUrl, so tools that pair
	 * accessors by name treat them as different properties.
	 */
	public String getPictureURL() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
