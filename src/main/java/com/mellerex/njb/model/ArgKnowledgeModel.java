/*
 * Result object wrapping a list of KnowledgeModel entries that starts empty rather than null.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArgKnowledgeModel extends BaseResult implements Serializable {
	// 知识列表
	public List<KnowledgeModel> itemLists=new ArrayList<KnowledgeModel>();

	public List<KnowledgeModel> getItemLists() {
		return itemLists;
	}

	/**
	 * Replaces the list reference, so passing null drops the empty default.
	 */
	public void setItemLists(List<KnowledgeModel> itemLists) {
		this.itemLists = itemLists;
	}

}
