/*
 * A Serializable type for the update check's answer; it holds no fields, so only null versus
 * non-null carries meaning.
 */
package com.mellerex.njb.upgrade;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its caller (WebAccessor.updateSoftVersionDetail):
 * the answer of the update check. The caller reads no field of the response, so it carries none.
 */
public class VersionInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
