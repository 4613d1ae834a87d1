/*
 * Value object for a profession: id, name, location id, creation time and the creating user's id.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.Date;

public class ProfessionVo implements Serializable {

	private static final long serialVersionUID = -4435485654206828809L;

	public Integer id;
	public String name;
	public Integer locationId;
	public Date createTime;
	public Integer createUserId;
}
