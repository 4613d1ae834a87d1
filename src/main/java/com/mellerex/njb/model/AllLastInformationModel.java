/*
 * Holds one entry of a mixed information feed as plain properties behind getters and setters. The
 * type field says what kind of entry it is, and readers use only the fields that kind fills.
 * userName and username differ only in letter case and are separate values, so code must pick the
 * right one by its exact name. fileNames is public and has no accessor, unlike the other fields.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

/**
 * Missing from the first commit; written from its caller (LastInformationAdapter): one entry of
 * the latest-information list; type farmingRemind, question, answer or a news/notice kind
 * decides which fields are filled.
 */
public class AllLastInformationModel implements Serializable {

	private static final long serialVersionUID = -2584703316489213260L;

	/**
	 * Compared as text, so a reader must match the exact spelling of each kind.
	 */
	private String type;
	private String title;
	private String content;
	private String author;
	/** 提醒的发布者 */
	private String userName;
	/** 提问/回答者 */
	private String username;
	/**
	 * publishUserName, userName and username are three separate names; nothing here copies one
	 * into another.
	 */
	private String publishUserName;
	/**
	 * submitDateStr and publishTime are both plain strings; no format is checked here.
	 */
	private String submitDateStr;
	/** yyyyMMdd... */
	private String publishTime;
	/**
	 * Nothing here derives pubTimeText from publishTime, so each must be set on its own.
	 */
	private String pubTimeText;
	/**
	 * Each element is a FarmReminListModle that carries its own media type, so one entry can mix
	 * text, pictures and audio.
	 */
	private List<FarmReminListModle> contentLists;
	/**
	 * Both lists stay null until set, so readers must check for null before iterating.
	 */
	private List<String> audios;

	/**
	 * Read and written directly as a field, because it has no getter or setter.
	 */
	public List<String> fileNames;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPublishUserName() {
		return publishUserName;
	}

	public void setPublishUserName(String publishUserName) {
		this.publishUserName = publishUserName;
	}

	public String getSubmitDateStr() {
		return submitDateStr;
	}

	public void setSubmitDateStr(String submitDateStr) {
		this.submitDateStr = submitDateStr;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getPubTimeText() {
		return pubTimeText;
	}

	public void setPubTimeText(String pubTimeText) {
		this.pubTimeText = pubTimeText;
	}

	public List<FarmReminListModle> getContentLists() {
		return contentLists;
	}

	public void setContentLists(List<FarmReminListModle> contentLists) {
		this.contentLists = contentLists;
	}

	public List<String> getAudios() {
		return audios;
	}

	public void setAudios(List<String> audios) {
		this.audios = audios;
	}

}
