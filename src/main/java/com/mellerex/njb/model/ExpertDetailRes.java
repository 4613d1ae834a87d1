/*
 * Response wrapping one ExpertItemVo, which is null until assigned.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

public class ExpertDetailRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = 3664659007868956001L;
	
	public ExpertItemVo vo;
}
