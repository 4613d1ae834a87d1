/*
 * Batch read-marking request made of one user id plus a list of NewsNoticReadModl entries.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsNoticReadListRequest extends BaseRequest implements Serializable {
	  /** 
	 * 批量
	 */
	private static final long serialVersionUID = 121411312312311L;
	public String userId;
	  public List<NewsNoticReadModl> marklist;
	  
	  public NewsNoticReadListRequest(){
		  // Starts empty so entries can be appended directly.
		  marklist =new ArrayList<NewsNoticReadModl>();
	  }
}
