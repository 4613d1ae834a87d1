/*
 * Holds three task lists (pending, handled and published) behind getters and setters, plus a
 * helper that empties a given list in place.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

public class MyTaskCache extends BaseResult implements Serializable{

	private static final long serialVersionUID = -7307108863723444800L;
	
	//未处理的任务
	public List<TaskList.Task> undealList;
	//已处理的任务
	public List<TaskList.Task> dealList;
	
	//发布过的所有任务
	public List<TaskList.Task> pubTasks;

	
	public List<TaskList.Task> getUndealList() {
		return undealList;
	}
	
	public List<TaskList.Task> getDealList() {
		return dealList;
	}
	/**
	 * Empties the given list in place rather than replacing it, so every field that holds the same
	 * list sees it empty; a null list is ignored.
	 */
	public void clearList(List<TaskList.Task> list) {
		if (list!=null) {
			list.clear();
		}
		
	}
	
	/**
	 * Stores the caller's list itself, not a copy, and the same holds for the other setters here.
	 */
	public void setUndealList(
			List<TaskList.Task> undealList) {
		this.undealList = undealList;
	}
	public void setdealList(
			List<TaskList.Task> dealList) {
		this.dealList = dealList;
	}

	public List<TaskList.Task> getPubTasks() {
		return pubTasks;
	}

	public void setPubTasks(List<TaskList.Task> pubTasks) {
		this.pubTasks = pubTasks;
	}
	
	
}
