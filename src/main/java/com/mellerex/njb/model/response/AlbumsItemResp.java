/*
 * Response model extending BaseResult with a public list of AlbumItem entries plus plain public
 * count, flag and text fields; it holds data only and has no logic.
 */
package com.mellerex.njb.model.response;

import com.mellerex.njb.model.AlbumItem;
import com.mellerex.njb.model.BaseResult;

import java.util.List;

public class AlbumsItemResp extends BaseResult{

    private static final long serialVersionUID = 3936351692412799863L;

    public List<AlbumItem> albumItemLists ;
    public int itemCount;
    public int isAttentioned;
    public String expertType;
    public String locationName;
    public int attOtherCount;
    public int attentionedCount;

}
