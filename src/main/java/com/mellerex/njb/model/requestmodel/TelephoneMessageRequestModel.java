/*
 * Uploads contact phone numbers to match against existing users. uploadedPhone is a raw List, so
 * the element type is not checked at compile time.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;
import java.util.List;

/***
 * 通讯录匹配获取人员数据
 */
public class TelephoneMessageRequestModel extends BaseRequest implements Serializable {
	private static final long serialVersionUID = -3287944662505367515L;

	/**
	 * 需要录入手机号匹配对象
	 */
	public List uploadedPhone;
}
