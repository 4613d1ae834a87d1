/*
 * Adds nothing to BaseResult; it is a distinct serializable type with its own fixed version id.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its callers (AlbumsCommentTask,
 * AlbumsPersonalDetails2, AlbumsCommentAct2): the answer to an album comment.
 */
public class TyxcCommentRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = 5517240373820947311L;
}
