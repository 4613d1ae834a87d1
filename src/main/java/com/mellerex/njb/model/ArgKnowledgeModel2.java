/*
 * Response that wraps a list of KnowledgeModel2 entries. The field is public and is also reachable
 * through a getter and a setter.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 知识列表
public class ArgKnowledgeModel2 extends BaseResult implements Serializable {

	private static final long serialVersionUID = 7235505734966981695L;

	public List<KnowledgeModel2> getKnowledgeLists() {
		return knowledgeLists;
	}

	/**
	 * Replaces the list reference itself, so passing null makes later getKnowledgeLists calls
	 * return null.
	 */
	public void setKnowledgeLists(List<KnowledgeModel2> knowledgeLists) {
		this.knowledgeLists = knowledgeLists;
	}

	public List<KnowledgeModel2> knowledgeLists = new ArrayList<KnowledgeModel2>();

}
