/*
 * Declares no fields, only a serialVersionUID, so its serialized form is that of BaseRequest under
 * its own class name.
 */
package com.mellerex.njb.model.requestmodel;

/**
 * Missing from the first commit; written from its callers (ContactActivity,
 * ContactFragActivity): asks the contact list of the logged-in account; it carries only the
 * common request fields.
 */
public class ContactRequestModel extends BaseRequest {

	private static final long serialVersionUID = -5163870422914377405L;
}
