/*
 * Adds one public int count to BaseResult; being primitive, it reads 0 when never set.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its caller (UnReadCommentCountTask): the number of
 * unread comments.
 */
public class UnReadCommentCountModel extends BaseResult implements Serializable {

	private static final long serialVersionUID = -4853306192784010436L;

	public int unReadCommentCount;
}
