/*
 * Wraps a list of Album objects so the whole list can be stored or passed as one Serializable
 * value.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

/**
 * Missing from the first commit; written from its callers (AlbumsPersonalFrag saves it under
 * "album_list"; the album, task and xumu screens read it): the user's albums.
 */
public class AlbumList implements Serializable {

	/**
	 * Fixed version id, so instances saved earlier can still be read back.
	 */
	private static final long serialVersionUID = 4807365129385710456L;

	private List<Album> list;

	public AlbumList() {

	}

	public AlbumList(List<Album> list) {
		this.list = list;
	}

	public List<Album> getList() {
		return list;
	}

	public void setList(List<Album> list) {
		this.list = list;
	}
}
