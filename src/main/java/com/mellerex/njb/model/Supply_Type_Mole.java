/*
 * Response model listing supply types, each with an int id, a name and a selection flag.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Supply_Type_Mole extends BaseResult implements Serializable {
	
	private static final long serialVersionUID = 7010914265080524094L;
	/** "typeId": 101,"typeName": "大豆" **/
	public List<Type_Mole> typeVos = new ArrayList<Supply_Type_Mole.Type_Mole>();
	
	
	public static class Type_Mole implements Serializable{

		private static final long serialVersionUID = -261542169389768072l;
		public int typeId;
		public String typeName;
		/**
		 * False on every new entry until code marks it chosen.
		 */
		public boolean isChosed = false;
	}

}
