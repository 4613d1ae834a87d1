/*
 * Describes one menu entry: an id, the Class it opens, a label, an rid and a count. The
 * four-argument constructor leaves number at 0, and setNumber changes the shown count later.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its callers (JXMenuConstant, NewServiceFrag and the
 * menu adapters): one home-screen menu entry, an id, the activity class it opens, a label, an icon
 * and the number shown on it.
 */
public class HomeMenuModel implements Serializable {

	private static final long serialVersionUID = -4518390716452389107L;

	private int menuId;
	/**
	 * A raw Class, so any class can be stored here.
	 */
	private Class menuClass;
	private String menuName;
	private int rid;
	/**
	 * The constructors never set this, so it stays 0 until setNumber is called.
	 */
	private int number = 0;// 数量

	public HomeMenuModel() {

	}

	/**
	 * Sets everything except number.
	 */
	public HomeMenuModel(int menuId, Class menuClass, String menuName, int rid) {
		this.menuId = menuId;
		this.menuClass = menuClass;
		this.menuName = menuName;
		this.rid = rid;
	}

	public int getMenuId() {
		return menuId;
	}

	public void setMenuId(int menuId) {
		this.menuId = menuId;
	}

	public Class getMenuClass() {
		return menuClass;
	}

	public void setMenuClass(Class menuClass) {
		this.menuClass = menuClass;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public int getRid() {
		return rid;
	}

	public void setRid(int rid) {
		this.rid = rid;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
