package com.mellerex.njb.model;

import java.io.Serializable;

public class Location implements Serializable {

	private static final long serialVersionUID = 5831543293142183846L;

	/*** id **/
	public int id;
	/*** 地名 **/
	public String name;
	/*** id标识：1-省 2-地市 3-县区 4-乡镇街道 5-行政村 **/
	public int levelType;
}
