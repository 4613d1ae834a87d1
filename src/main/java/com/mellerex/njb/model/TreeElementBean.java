/*
 * Represents one node of a tree shown as a flat list: id, name, parent id, level, and flags for
 * parent, children, leaf user and expansion. The only constructor takes all eight values, so there
 * is no empty instance.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its callers (ChooseNjyActivity builds it from a
 * TechUserTreeJson.TechUserTree; TreeViewAdapter and the task screens show it): one node of the
 * technician tree.
 */
public class TreeElementBean implements Serializable {

	private static final long serialVersionUID = -6203185817764509416L;

	private String id;
	private String nodeName;
	/**
	 * hasParent and hasChild are stored as given; nothing checks them against upNodeId or against
	 * other nodes.
	 */
	private boolean hasParent;
	private boolean hasChild;
	/** 父节点 id */
	private String upNodeId;
	/** levelType of the node */
	private int level;
	/** 是否用户(叶子) */
	public boolean isUser;
	/**
	 * Has a setter, so a list can toggle a node open or closed without rebuilding it.
	 */
	private boolean expanded;

	/**
	 * The positions matter: swapping hasParent and hasChild, or isUser and expanded, compiles but
	 * sets the wrong flags.
	 */
	public TreeElementBean(String id, String nodeName, boolean hasParent, boolean hasChild,
			String upNodeId, int level, boolean isUser, boolean expanded) {
		this.id = id;
		this.nodeName = nodeName;
		this.hasParent = hasParent;
		this.hasChild = hasChild;
		this.upNodeId = upNodeId;
		this.level = level;
		this.isUser = isUser;
		this.expanded = expanded;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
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

	public String getUpNodeId() {
		return upNodeId;
	}

	public void setUpNodeId(String upNodeId) {
		this.upNodeId = upNodeId;
	}

	public int getLevel() {
		return level;
	}

	/**
	 * Stores any int; nothing here checks the range.
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	/**
	 * Reads the public isUser field, which has no setter and can also be written directly.
	 */
	public boolean isUser() {
		return isUser;
	}
}
