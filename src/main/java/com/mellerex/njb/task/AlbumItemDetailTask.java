/*
 * Background task that fetches one album item and parses the reply directly into an AlbumItem.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.AlbumItem;
import com.mellerex.njb.net.CommonAccessor;

/**
 * Missing from the first commit; written from its caller (albums/AlbumsPersonalDetails): loads one album item; params[0] is the request payload.
 */
public class AlbumItemDetailTask extends CallbackTask<AlbumItem> {

	@Override
	protected AlbumItem doInBackground(String... params) {
		// params[0] must be present; calling execute with no arguments throws here.
		return CommonAccessor.getResult(Config.URL_ALBUMS_PERSON_ITEM, params[0], AlbumItem.class);
	}
}
