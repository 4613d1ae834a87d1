/*
 * Wraps one list of RecommendModle entries in a serializable holder, so the whole list can be
 * stored and read back as a single object.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

/**
 * Missing from the first commit; written from its caller (ReadUtils reads it under
 * "userrecommend"): a stored list of people to recommend.
 */
public class UserRe implements Serializable {

	private static final long serialVersionUID = -1108536215946380572L;

	private List<RecommendModle> list;

	public List<RecommendModle> getList() {
		return list;
	}

	public void setList(List<RecommendModle> list) {
		this.list = list;
	}
}
