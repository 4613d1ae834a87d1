/*
 * Result whose cataTree field is a single string. The nested CataTree class separately describes
 * one category node with id, text, parent id, level, state, data flag and child nodes.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

/**
 * 知识 类别Model
 * 类名称： KnowledgeCaterogyModel
 */
public class KnowledgeCaterogyModel extends BaseResult implements Serializable{

	private static final long serialVersionUID = -3378423091484487110L;

	public String cataTree;



	public static class CataTree implements Serializable {

		private static final long serialVersionUID = -3736706253484288898L;
		public String id;
		public String text;
		public String pId;
		public String catalogLevel;
		public String state;//open为有子，closed为没有
		public String knowledgeExis; //输出当前类别下知识是否有数据 0表示无，1表示有
		/**
		 * children nests CataTree recursively and has no initial value, so a node may carry null
		 * instead of an empty list.
		 */
		public List<CataTree> children; // 输出子类 目录 √

	}
}
