/*
 * Updates expert details: the user's integer id plus an ExpertItemVo that stays null until set.
 */
package com.mellerex.njb.model.requestmodel;

import com.mellerex.njb.model.ExpertItemVo;

import java.io.Serializable;

public class UpdateExpertDetailReq extends BaseRequest implements Serializable{
	private static final long serialVersionUID = 1456924471928220455L;
	public int userId;
	
	public ExpertItemVo vo;
}
