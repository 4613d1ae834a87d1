/*
 * Publishes an agricultural technique article with title, content, author userId and uploaded
 * pictures; pictureLists has no initializer and is null until assigned.
 */
package com.mellerex.njb.model.requestmodel;

import com.mellerex.njb.model.UploadPictureItem;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：农技发布请求
 */
public class ArgicTechReleaseRequest extends BaseRequest implements Serializable{

    private static final long serialVersionUID = 3119434538712867163L;
    /**
     * 上送图片
     */
    public List<UploadPictureItem> pictureLists;
    
    /**
     * 文章标题
     */
    public String title;
    
    /**
     * 文章内容
     */
    public String content;
    
    public String userId;
}
