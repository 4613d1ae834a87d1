/*
 * Result object carrying one URL string, which is null until set.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * 获取URL返回参数
 *
 */
public class GetUrlRes extends BaseResult implements Serializable{

	private static final long serialVersionUID = -1694873277365605642L;

	public String url;
}
