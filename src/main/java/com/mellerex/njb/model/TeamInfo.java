/*
 * Holds one team's id and name as strings behind plain getters and setters. Both are null until
 * set, and nothing validates them.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its callers: one YiXin group of the user
 * (UserInfoModel.yixinTeams).
 */
public class TeamInfo implements Serializable {

	private static final long serialVersionUID = -5216741352938260184L;

	private String teamId;
	private String teamName;

	public String getTeamId() {
		return teamId;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}
}
