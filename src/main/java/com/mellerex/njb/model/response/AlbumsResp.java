/*
 * Response model that extends BaseResult and adds one public list of Album entries.
 */
package com.mellerex.njb.model.response;

import com.mellerex.njb.model.Album;
import com.mellerex.njb.model.BaseResult;

import java.util.List;

public class AlbumsResp extends BaseResult {

    private static final long serialVersionUID = -3585827795872627042L;
    public List<Album> albumLists;
}
