/*
 * One classic question and its answer as a serializable bean: the question and answer text, an
 * image reference for each, and the answerer's name and title. Every field is a string behind a
 * plain getter and setter. None of them is parsed or checked, and unset fields stay null.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its callers (ClassicQaResult.classicVos,
 * ClassicQaAct, ClassicQaDetailActivity): one classic question with its answer.
 */
public class ClassicQaModel implements Serializable {

	private static final long serialVersionUID = -5539312604476520398L;

	private String id;
	private String question;
	/**
	 * questionImg and answerImg are plain strings; nothing here checks their form, and either one
	 * stays null unless set.
	 */
	private String questionImg;
	private String answer;
	private String answerImg;
	private String answerName;
	private String answerTitle;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getQuestionImg() {
		return questionImg;
	}

	public void setQuestionImg(String questionImg) {
		this.questionImg = questionImg;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getAnswerImg() {
		return answerImg;
	}

	public void setAnswerImg(String answerImg) {
		this.answerImg = answerImg;
	}

	public String getAnswerName() {
		return answerName;
	}

	public void setAnswerName(String answerName) {
		this.answerName = answerName;
	}

	public String getAnswerTitle() {
		return answerTitle;
	}

	public void setAnswerTitle(String answerTitle) {
		this.answerTitle = answerTitle;
	}

}
