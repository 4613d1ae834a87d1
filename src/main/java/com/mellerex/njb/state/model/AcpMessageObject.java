/*
 * Holds one parsed reply: the root's ver and time attributes plus the header and body element
 * maps, all filled in by ModelService.buildRetModel.
 */
package com.mellerex.njb.state.model;

public class AcpMessageObject {
	private String verAttr;
	private String timeAttr;
	private HeadElement head;
	private BodyElement body;

	public String getVerAttr() {
		return verAttr;
	}

	public void setVerAttr(String verAttr) {
		this.verAttr = verAttr;
	}

	public String getTimeAttr() {
		return timeAttr;
	}

	public void setTimeAttr(String timeAttr) {
		this.timeAttr = timeAttr;
	}

	public HeadElement getHead() {
		return head;
	}

	public void setHead(HeadElement head) {
		this.head = head;
	}

	public BodyElement getBody() {
		return body;
	}

	public void setBody(BodyElement body) {
		this.body = body;
	}
	
	/**
	 * Reads the code attribute of the body's "cause" child; body must be set, and null comes back
	 * when there is no cause child.
	 */
	public String getCode() {
		return body.getElementMap().get("cause") != null ? body.getElementMap().get("cause").getAttrValue("code") : null;
	}
	
	/**
	 * Same lookup as getCode, returning the desc attribute instead.
	 */
	public String getErrorMessage() {
		return body.getElementMap().get("cause") != null ? body.getElementMap().get("cause").getAttrValue("desc") : null;
	}
}
