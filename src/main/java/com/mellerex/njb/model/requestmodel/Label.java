/*
 * Label entry with a public id and name plus two private flags, checked and focused. Both flags
 * start false and are read and written only through their accessor pairs.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class Label implements Serializable {
	/**
	 * 标签列表请求类
	 */
	private static final long serialVersionUID = -3323014010081990491L;
	
	
	public int labelId;
	public String name;
	private boolean isChecked;
	private boolean isFocused;
	
	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public boolean isFocused() {
		return isFocused;
	}

	public void setFocused(boolean isFocused) {
		this.isFocused = isFocused;
	}

}
