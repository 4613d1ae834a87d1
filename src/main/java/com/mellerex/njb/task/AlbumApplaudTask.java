/*
 * Background task that posts an album-item applaud request and parses the reply as a BaseResult.
 */
package com.mellerex.njb.task;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * Missing from the first commit; written from its caller (albums/AlbumsPersonalDetails): applauds or un-applauds an album item; params[0] is the request payload.
 */
public class AlbumApplaudTask extends CallbackTask<BaseResult> {

	@Override
	protected BaseResult doInBackground(String... params) {
		// params[0] carries the whole payload; any further elements are ignored.
		return CommonAccessor.getResult(Config.URL_ALBUMS_ALBUMITEMAPPLAUD, params[0], BaseResult.class);
	}
}
