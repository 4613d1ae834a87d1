/*
 * Value object for one skill, linked to a profession id and an app user id, with its creation
 * time.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.Date;

public class SkillVo implements Serializable {

	private static final long serialVersionUID = 195941818480649657L;

	public Integer id;
	public String name;//技能
	public Integer professionId;//专业
	public Integer appUserId;
	public Date createTime;
	
}
