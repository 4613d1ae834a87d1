/*
 * Response model that extends BaseResult and adds one public list of AlbumItem entries.
 */
package com.mellerex.njb.model.response;

import com.mellerex.njb.model.AlbumItem;
import com.mellerex.njb.model.BaseResult;

import java.util.List;

public class AlbumsForOpenResp extends BaseResult {

    private static final long serialVersionUID = 791953020763150453L;
    public List<AlbumItem> albumItemLists ;
}
