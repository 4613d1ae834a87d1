/*
 * Serializable holder for a list of RecommendModle entries; the list starts empty, so a new holder
 * can be iterated at once.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 最热列表类
 * ClassName: RecommendListModle 
 */
public class RecommendListModle implements Serializable{

	private static final long serialVersionUID = -8620141385295299432L;

	public List<RecommendModle> list = new ArrayList<RecommendModle>();

}
