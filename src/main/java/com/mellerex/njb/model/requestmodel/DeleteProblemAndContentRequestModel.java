/*
 * Deletes one farmer condition entry; its comment marks farmerConditionId as required, and as an
 * int it is sent as 0 if never set.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 
 * DeleteProblemAndContentRequestModel 类描述：删除问题情况
 * 
 */
public class DeleteProblemAndContentRequestModel extends BaseRequest implements
		Serializable {

	private static final long serialVersionUID = 1511521012883665366L;

	/*************** 参数 *****************/
	public int farmerConditionId; // (int, optional): 农户情况id 必填 ,
	
}
