package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * The int fields default to 0 when unset.
 */
public class FarmWorkingGuidanceDetailRequestModel extends BaseRequest
  implements Serializable
{
  private static final long serialVersionUID = 973351414022822948L;
  public int id; // 农事指导 id (the list's WorkAdvise.id); added for FarmWorkingGuidanceListActivity
  public int read;
  public int pageNo;
  public int pageSize;
}
