/*
 * Response listing locations, each an int id and a display text. The list is null until assigned.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

public class ExpertLocationListResult extends BaseResult {

	private static final long serialVersionUID = 2844479245516877243L;

	public static class LocationModle implements Serializable {

		private static final long serialVersionUID = 8685050512296515641L;

		public int id;
		public String text;

	}
	public List<LocationModle> locationVos;
}
