/*
 * Result carrying the classic Q&A list; classicVos starts as an empty ArrayList, so reading it
 * before a response fills it yields no items rather than null.
 */
package com.mellerex.njb.model.requestmodel;

import com.mellerex.njb.model.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * ClassicQaResult 类描述：返回给页面的数据基类
 * 
 */
public class ClassicQaResult extends BaseResult implements Serializable {

	private static final long serialVersionUID = 8738866462706942324L;

	/**
	 * 智慧问答列表
	 */
	public List<ClassicQaModel> classicVos = new ArrayList<ClassicQaModel>();

	public List<ClassicQaModel> getClassicVos() {
		return classicVos;
	}

	public void setClassicVos(List<ClassicQaModel> classicVos) {
		this.classicVos = classicVos;
	}
}
