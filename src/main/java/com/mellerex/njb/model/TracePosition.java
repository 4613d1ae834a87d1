package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its only caller (LocaitonRequest.traceList), which
 * only collects and sends these points and reads none of their members.
 */
public class TracePosition implements Serializable {

	private static final long serialVersionUID = 4069613385274320817L;
}
