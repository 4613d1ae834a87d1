/*
 * Serializable holder of the location ids proviceId, cityId, dinstinctId, townId and villageId,
 * plus nameId, sortId, species ids and picture strings.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllUploadSellItem implements Serializable {


    private static final long serialVersionUID = 7432763870523292862L;
    public Integer townId;
    public Integer cityId;
    public Integer proviceId;
    public Integer villageId;
    public Integer dinstinctId;
    public Integer nameId;
    public Integer sortId;
    /**
     * Both lists start empty, so entries can be added without a null check.
     */
    public List<Integer> speciesIds= new ArrayList<Integer>();
    public ArrayList<String> pictureList= new ArrayList<String>();
}
