/*
 * Follow-up question request naming a question id and a user id.
 */
package com.mellerex.njb.model.requestmodel;

/**
 * 追问
 *
 */
public class AddAnswerReq extends BaseRequest {

	private static final long serialVersionUID = 8075935378392017932L;

	public int questionId;

	public int userId;

	

}
