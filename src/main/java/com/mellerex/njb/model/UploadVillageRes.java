/*
 * A BaseResult with no added fields, kept as its own serializable type with a fixed version id.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its caller (UploadVillageTask): the answer to a
 * village upload.
 */
public class UploadVillageRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = 2730164485113862417L;
}
