/*
 * Response carrying one versionInfo string beside the inherited response fields.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

public class CopyrightRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = -1763779560859386674L;

    /**
     * 版本号
     */
	public String versionInfo;
}
