/*
 * Adds no fields or methods of its own: it reuses everything in AttentionNjyNonghuNumberResult and
 * gives the type a fixed serial version id.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.AttentionNjyNonghuNumberResult;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its callers (AttentionNjyNonghuNumberTask,
 * RemindUploadActivity): the number of farmers following the user. It is the same answer as
 * requestmodel.AttentionNjyNonghuNumberResult, so it takes its fields from there.
 */
public class AttentionNjyNonghuNumberModel extends AttentionNjyNonghuNumberResult implements Serializable {

	private static final long serialVersionUID = 3871190472265418329L;
}
