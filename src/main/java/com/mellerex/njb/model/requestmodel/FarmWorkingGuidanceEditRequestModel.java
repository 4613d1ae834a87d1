package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 农事指导 - 行动
 *
 */
public class FarmWorkingGuidanceEditRequestModel extends BaseRequest
		implements Serializable {

	/**
	 * Keep this fixed so serialized instances stay readable across builds.
	 */
	private static final long serialVersionUID = -8268228719360286255L;

	public int id; // (int, optional): id ,
	public String comment; // (string, optional): 回复 ,
	/**
	 * Primitive, so an unset operation is sent as 0.
	 */
	public int operation; // (int, optional): 操作 ,
}
