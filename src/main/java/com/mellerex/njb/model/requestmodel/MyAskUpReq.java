/*
 * Consultation upload made of a user id, a description, a reference id and type, and a list of
 * image or audio items described by AskContent.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyAskUpReq extends BaseRequest implements Serializable {

	/**
	 * 在线问诊
	 */
	private static final long serialVersionUID = 8014201040470480331L;

	public int userId;
	public String desc;
	public String refId;
	/**
	 * Defaults to an empty string rather than null.
	 */
	public String refType = "";
	public List<AskContent> contentLists;
	
	public MyAskUpReq() {
		// Created empty so items can be added directly.
		contentLists = new ArrayList<AskContent>();
	}

	/**
	 * One uploaded image or audio item. The single-argument constructor sets only picName.
	 */
	public static class AskContent implements Serializable {

		/**
		 * 在线问诊 图片或者语音内容
		 */
		private static final long serialVersionUID = -7363578260295350773L;

		public AskContent(){
			
		}
		public AskContent(String picName) {
			this.picName = picName;
		}
		
		public String getPicName() {
			return picName;
		}

		public void setPicName(String picName) {
			this.picName = picName;
		}

		public String mediaType;//请求类型（image、audio）
		public String recordTime;//音频录制大小
		/**
		 * 上传语音/图片之后服务器返回的文件名字（名字会及其长，不可随意拼接，必须按照此名字传递）
		 */
		public String picName;
		public String audioName;
		
	}
}
