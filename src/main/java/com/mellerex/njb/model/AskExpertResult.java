/*
 * Response describing a location by id, name, level type and parent id, together with its
 * AskExpertModle catalog entries, each an id and a name.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

public class AskExpertResult extends BaseResult implements Serializable {

	private static final long serialVersionUID = 6852999536989910444L;

	public int locationId;
    //区域名称
	public String locationName;
	public int levelType;
	public int parentId;
	/**
	 * Not initialised, so it is null until assigned.
	 */
	public List<AskExpertModle> expertCatalogVos;

    public static class AskExpertModle implements Serializable {

		private static final long serialVersionUID = -7973806927668192021L;
		
		public int id;
		public String name;

    }
}
