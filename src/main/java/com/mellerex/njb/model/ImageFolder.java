/*
 * Holder for an image folder: a Drawable preview, its path, a picture count and a list of file
 * paths. The list starts empty.
 */
package com.mellerex.njb.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图片文件夹
 * 
 */
public class ImageFolder implements Serializable
{
    private static final long serialVersionUID = 1L;
    public Drawable image;
    public String path;
    public int pisNum = 0;
    public ArrayList<String> filePathes = new ArrayList<String>();
}
