/*
 * Result of submitting redemption details, extending BaseResult with a string result flag that
 * starts empty.
 */
package com.mellerex.njb.model.requestmodel;

import com.mellerex.njb.model.BaseResult;

import java.io.Serializable;

public class SubmitCashInfoResult extends BaseResult implements Serializable {
	

	private static final long serialVersionUID = 1136852859691477814L;

	public String result  = "";//0表示失败 1表示成功
}
