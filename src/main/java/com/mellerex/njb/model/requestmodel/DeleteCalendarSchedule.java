/*
 * Deletes one calendar schedule entry identified by its string id.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class DeleteCalendarSchedule extends BaseRequest implements
		Serializable {

	private static final long serialVersionUID = -5687737001659189783L;

	public String id;

}
