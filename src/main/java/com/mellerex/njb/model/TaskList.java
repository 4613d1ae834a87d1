/*
 * Extends BaseResult with two lists of tasks, each starting as an empty ArrayList, so a freshly
 * built instance never holds null lists.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Missing from the first commit; written from its callers (TaskListTask, mytask screens, task
 * adapters): the task list answer, the tasks given to the user and the tasks the user published.
 */
public class TaskList extends BaseResult implements Serializable {

	private static final long serialVersionUID = 2836457113092847163L;

	public List<Task> taskLists = new ArrayList<Task>();
	public List<Task> pubTaskLists = new ArrayList<Task>();

	/**
	 * Describes one task entirely through public fields with no accessors or checks.
	 */
	public static class Task implements Serializable {

		private static final long serialVersionUID = -7749285641837165294L;

		public String taskId;
		public String title;
		public String content;
		public String typeId;// 场景
		public String levelId;// 紧急程度
		/** "1" 待办, "2" 已办 */
		public String orderStatus;
		public String publisher;
		public String publisherId;
		/**
		 * responsibler and responsiblerMap are separate; nothing here keeps them in step.
		 */
		public String responsibler;
		/** 负责人 id -> 姓名 */
		public Map<String, String> responsiblerMap;
		/**
		 * publishTime, finishDate and doneTime are plain strings; no date format is enforced here.
		 */
		public String publishTime;
		public String finishDate;
		public String doneTime;
		/**
		 * Null until set, unlike the two outer lists.
		 */
		public List<String> imageUrlList;
	}
}
