/*
 * Response for a filtered consultation query, giving the total page count and the matching
 * technician entries.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的咨询列表接口的返回类
 */
public class MyAskSelectResult extends BaseResult implements Serializable {

    private static final long serialVersionUID = -7608462503750980196L;

    public int totalPage;
    public List<AnswerModle> technicianList;

}
