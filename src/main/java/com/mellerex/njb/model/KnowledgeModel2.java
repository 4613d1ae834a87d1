/*
 * Holds one item's display fields and its vote state. isFavorite, isPraise and isTread are strings
 * holding "0" or "1", while praise and tread are int counts that start at 0.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its callers (ArgKnowledgeModel2.knowledgeLists, the
 * newargicultural screens and knowledge adapters): one knowledge item with its praise, tread and
 * favorite state.
 */
public class KnowledgeModel2 implements Serializable {

	private static final long serialVersionUID = -3172046615263018794L;

	/**
	 * All string fields stay null until set.
	 */
	private String id;
	private String title;
	private String creator;// 贡献者
	private String thumbnail;
	private String imageUrl;
	/** comma-separated */
	private String labels;
	/** "0" 未收藏, "1" 已收藏 */
	private String isFavorite;
	/** "0" / "1" */
	private String isPraise;
	/** "0" / "1" */
	private String isTread;
	private int praise;// 赞数
	private int tread;// 踩数

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLabels() {
		return labels;
	}

	/**
	 * Stores the string as given; splitting it into labels is left to whoever reads it.
	 */
	public void setLabels(String labels) {
		this.labels = labels;
	}

	public String getIsFavorite() {
		return isFavorite;
	}

	public void setIsFavorite(String isFavorite) {
		this.isFavorite = isFavorite;
	}

	public String getIsPraise() {
		return isPraise;
	}

	/**
	 * Changes only the flag, never praise. A caller recording a new like must update both, for
	 * example praise 4 with isPraise "0" becomes 5 with "1".
	 */
	public void setIsPraise(String isPraise) {
		this.isPraise = isPraise;
	}

	public String getIsTread() {
		return isTread;
	}

	/**
	 * Likewise leaves tread untouched.
	 */
	public void setIsTread(String isTread) {
		this.isTread = isTread;
	}

	public int getPraise() {
		return praise;
	}

	/**
	 * Accepts any int, including negatives; nothing here enforces a floor of 0.
	 */
	public void setPraise(int praise) {
		this.praise = praise;
	}

	public int getTread() {
		return tread;
	}

	public void setTread(int tread) {
		this.tread = tread;
	}

}
