package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecomandKnowledgeModel extends BaseResult  implements Serializable{
//	itemId	知识id
//	itemTitle	标题
//	itemContent	内容
//	pictureURL	图片URL
//	isFavorite	是否收藏
//	fileLists	 	list	知识文件列表
//	fileId	知识文件ID
//	fileName	知识文件名称
//	fileType	知识文件类型
	private static final long serialVersionUID = -1079700800422110184L;
	/**
	 * Starts empty so callers can iterate without a null check.
	 */
	public List<ItemLists> itemLists=new ArrayList<ItemLists>();

	public List<ItemLists> getItemLists() {
		return itemLists;
	}

	public void setItemLists(List<ItemLists> itemLists) {
		this.itemLists = itemLists;
	}

	/**
	 * Inner, not static, class: each instance holds a reference to its outer
	 * RecomandKnowledgeModel, which is serialized along with it.
	 */
	public class ItemLists implements Serializable
	{
		public String itemContent;
		public String itemTitle;
		public String pictureUrl;
		/**
		 * String here, unlike the int isFavorite in KnowledgeModel; defaults to empty.
		 */
		public String isFavorite;
		public List<KnowledgeFileModel> fileLists;
		public String itemId;
		/**
		 * Sets every field to empty values so getters never return null on a fresh object.
		 */
		public ItemLists()
		{
			itemId="";
			itemTitle="";
			itemContent="";
			pictureUrl="";
			fileLists=new ArrayList<KnowledgeFileModel>();
			isFavorite="";
		}
		public List<KnowledgeFileModel> getFileLists() {
			return fileLists;
		}
		public String getIsFavorite() {
			return isFavorite;
		}
		public String getItemContent() {
			return itemContent;
		}
		public String getItemId() {
			return itemId;
		}
		public String getItemTitle() {
			return itemTitle;
		}
		public String getPictureUrl() {
			return pictureUrl;
		}
		/**
		 * A null argument undoes the empty-list default.
		 */
		public void setFileLists(List<KnowledgeFileModel> fileLists) {
			this.fileLists = fileLists;
		}
		public void setIsFavorite(String isFavorite) {
			this.isFavorite = isFavorite;
		}
		public void setItemContent(String itemContent) {
			this.itemContent = itemContent;
		}
		public void setItemId(String itemId) {
			this.itemId = itemId;
		}
		public void setItemTitle(String itemTitle) {
			this.itemTitle = itemTitle;
		}
		public void setPictureUrl(String pictureUrl) {
			this.pictureUrl = pictureUrl;
		}
		
	}
}
