/*
 * Serializable marker type with no fields, so each instance serializes to nothing beyond its class
 * identity.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its only caller (NewsNoticReadListRequest.marklist),
 * which only holds these read marks and reads none of their members.
 */
public class NewsNoticReadModl implements Serializable {

	private static final long serialVersionUID = -8106305357329517846L;
}
