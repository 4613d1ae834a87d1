/*
 * Result object carrying one count as an Integer, which stays null when no value is set.
 */
package com.mellerex.njb.model.requestmodel;

import com.mellerex.njb.model.BaseResult;

import java.io.Serializable;

/**
 * 
 * Description：获取关注数
 */
public class AttentionNjyNonghuNumberResult extends BaseResult implements Serializable
{

	private static final long serialVersionUID = -96454969054635441L;
	
	public Integer number;
}
