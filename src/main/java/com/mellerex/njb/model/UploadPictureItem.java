/*
 * Pairs a file name with the raw bytes of one picture. Both are public fields, so the array is
 * shared with whoever assigned it.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its callers (AgricMsgReleaseAct,
 * AgricMsgSubmitReq, ArgicTechReleaseRequest): one picture sent with a request, its file name and
 * bytes.
 */
public class UploadPictureItem implements Serializable {

	private static final long serialVersionUID = -2231498765024613390L;

	public String fileName;
	public byte[] pictureContent;
}
