/*
 * Adds nothing to NewsListRequestModel except its own serialVersionUID, so it carries exactly the
 * same paging, user, type and withContent fields.
 */
package com.mellerex.njb.model.requestmodel;

/**
 * Missing from the first commit; written from its caller (JXNewsListFrag): asks a page of news of one
 * type; withContent "no" leaves the bodies out. The same request as NewsListRequestModel.
 */
public class JXNewsListRequestModel extends NewsListRequestModel {

	private static final long serialVersionUID = 4418670942319501672L;

}
