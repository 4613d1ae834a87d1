/*
 * Serializable question summary: id, asker, description, type, the answerer's picture and answer,
 * resolve time, status, creation time, voice list, a reply count held as a string, and image
 * entries typed as MyAskUpReq.AskContent.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.MyAskUpReq;

import java.io.Serializable;
import java.util.List;

public class ExpertsAskAnswerMole implements Serializable {

	private static final long serialVersionUID = 2219199411101298885L;

	public int questionId;
	public String userName;
	public String desc;

    /**
     * 类型
     */
	public String type;
    /**
     * 答疑用户头像
     */
	public String answerPic;
	public String answer;
	public String resolveTime;
	public String status;

    public String createTime;
	//答疑用语音
	public List<String> audios;
 //回复个数
	public String replyCount;

	// 图片列表
	public List<MyAskUpReq.AskContent> fileNames;
}
