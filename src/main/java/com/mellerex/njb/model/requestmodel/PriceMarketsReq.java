package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class PriceMarketsReq extends BaseRequest implements Serializable{
	private static final long serialVersionUID = 35134746399462622L;
    public int locationId=-1;//	int	地区id，可为空，根地区id=-1
    public int pageNo;//		int	页号,当前页码
    /**
     * Zero is sent by default, which asks for all results.
     */
    public int pageSize;//		int	页容量，如传0，返回全部
    public String isFocusFlag;//		String	是否返回关注 0-只返回未关注品种  1-只返回已关注品种  不传则全部返回
    public int userId;//		int	用户id

}
