/*
 * Serializable applause payload whose only field is the target messageId, which can be null.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

public class Applaud implements Serializable {

	private static final long serialVersionUID = 7387666368226503565L;

	//留言Id
	public Integer messageId;
}
