package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class PriceConductTypeReq extends BaseRequest implements Serializable{
	private static final long serialVersionUID = -4699834697532779694L;
	public int userId;		//是 int 用户id
	/**
	 * Boxed, defaulting to -1, so it is never null unless set so.
	 */
	public Integer typeId=-1;		//是 int 行情类别id
	/**
	 * Left null to return every entry.
	 */
	public String isFocusFlag;		//是 String 是否返回关注 0-只返回未关注品种  1-只返回已关注品种 不传则全部返回
}
