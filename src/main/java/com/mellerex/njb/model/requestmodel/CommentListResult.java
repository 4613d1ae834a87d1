/*
 * Result object holding an ArrayList of Message entries that starts empty, each with a boxed page
 * number, a page size and a message id.
 */
package com.mellerex.njb.model.requestmodel;

import com.mellerex.njb.model.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentListResult extends BaseResult implements Serializable{

	private static final long serialVersionUID = -5433710823538336971L;
	
	public ArrayList<Message> messageLists = new ArrayList<CommentListResult.Message>();
	
	public static class Message implements Serializable{
		
		private static final long serialVersionUID = -7397943920277475666L;
		/**
		 * Boxed Integers, so unset values are null and unboxing them throws NullPointerException.
		 */
		public Integer pageNo;
		public Integer pageSize;
		public String messageId;
	}
	
	

}
