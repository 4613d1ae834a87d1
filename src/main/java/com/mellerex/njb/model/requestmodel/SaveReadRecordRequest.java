/*
 * Records a read of one newspaper, identified by its integer id.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class SaveReadRecordRequest extends BaseRequest implements Serializable {
	private static final long serialVersionUID = 121314141212L;

	/**
	 * 报纸id
	 */
	public int newspaperId;

}
