/*
 * Represents one node of a tree as a row of a flat list: its own id, a pid, display text, and
 * flags for expansion, parent, children and a further level. The full constructor sets all eight
 * values in order, and the empty one leaves the strings null and the flags false.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its callers (ArgKnowMainFragAct, AllKnowledgeAct,
 * KnowledgeFrag1, KnowLedgeAdpater, KnowLedgeCache): one node of the knowledge catalog tree as the
 * list shows it, built from a KnowledgeCaterogyModel.CataTree.
 */
public class KnowMessageMole implements Serializable {

	private static final long serialVersionUID = 2790341625587934113L;

	/**
	 * pid and id are strings; nothing here checks that pid matches the id of another node.
	 */
	private String pid;
	private String id;
	private String text;
	/** 是否展开 */
	private boolean state;
	/**
	 * hasParent, hasChild and hasNextLedge are set independently; nothing here keeps them
	 * consistent with pid or with each other.
	 */
	private boolean hasParent;
	private boolean hasChild;
	private boolean hasNextLedge;
	/** 目录层级 catalogLevel */
	private String level;

	public KnowMessageMole() {

	}

	/**
	 * Four booleans in a row, so passing them in a different order compiles but sets the wrong
	 * flags.
	 */
	public KnowMessageMole(String pid, String id, String text, boolean state, boolean hasParent,
			boolean hasChild, boolean hasNextLedge, String level) {
		this.pid = pid;
		this.id = id;
		this.text = text;
		this.state = state;
		this.hasParent = hasParent;
		this.hasChild = hasChild;
		this.hasNextLedge = hasNextLedge;
		this.level = level;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isState() {
		return state;
	}

	/**
	 * Flipping this flag changes only this node; nothing here updates its children.
	 */
	public void setState(boolean state) {
		this.state = state;
	}

	public boolean isHasParent() {
		return hasParent;
	}

	public void setHasParent(boolean hasParent) {
		this.hasParent = hasParent;
	}

	public boolean isHasChild() {
		return hasChild;
	}

	public void setHasChild(boolean hasChild) {
		this.hasChild = hasChild;
	}

	public boolean isHasNextLedge() {
		return hasNextLedge;
	}

	public void setHasNextLedge(boolean hasNextLedge) {
		this.hasNextLedge = hasNextLedge;
	}

	public String getLevel() {
		return level;
	}

	/**
	 * Stored as a String, not a number, so levels must be parsed before they can be compared
	 * numerically.
	 */
	public void setLevel(String level) {
		this.level = level;
	}

}
