/*
 * Serializable knowledge item with an id, title, summary, content, picture URL, author, favorite
 * flag and a list of KnowledgeFileModel files, read and written through getters and setters. Every
 * String field starts as an empty string and fileLists as an empty list, so a new item returns no
 * nulls until a setter passes one in. fileLists is also public, so code can read or replace it
 * without the accessors.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KnowledgeModel implements Serializable {
//	itemId	知识id
//	itemTitle	标题
//	itemSubContent	内容摘要
//	itemContent	内容
//	creator	作者
//	pictureURL	图片URL
//	isFavorite	是否收藏
//	fileLists	 	list	知识文件列表
//	fileId	知识文件ID
//	fileName	知识文件名称
//	fileType	知识文件类型
	private String itemId="";
	private String itemTitle="";
	private String itemSubContent="";
	private String itemContent="";
	private String pictureUrl="";
	/**
	 * Defaults to 1, not 0, so an item whose value is never set reads the same as one explicitly
	 * set to 1.
	 */
	private int isFavorite=1;
	public List<KnowledgeFileModel> fileLists=new ArrayList<KnowledgeFileModel>();
	private String creator="";
	
	public String getCreator() {
		return creator;
	}
	public List<KnowledgeFileModel> getFileLists() {
		return fileLists;
	}
	public int getIsFavorite() {
		return isFavorite;
	}
	public String getItemContent() {
		return itemContent;
	}
	public String getItemId() {
		return itemId;
	}
	public String getItemSubContent() {
		return itemSubContent;
	}
	public String getItemTitle() {
		return itemTitle;
	}
	public String getPictureUrl() {
		return pictureUrl;
	}
	public void setCreator(String creator) {
		this.creator = creator;
	}
	public void setFileLists(List<KnowledgeFileModel> fileLists) {
		this.fileLists = fileLists;
	}
	public void setIsFavorite(int isFavorite) {
		this.isFavorite = isFavorite;
	}
	public void setItemContent(String itemContent) {
		this.itemContent = itemContent;
	}
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	public void setItemSubContent(String itemSubContent) {
		this.itemSubContent = itemSubContent;
	}
	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	

}
