/*
 * Callback for a contact row's button, passing that row's contact and a number for the chosen
 * action.
 */
package com.mellerex.njb.adapter;

import com.mellerex.njb.model.ContactModel;

/** Missing from the first commit; written from its callers (ContactFragActivity, ContactListFragment): a row's button, action 1 易信, 2 电话, 3 短信. */
public interface ContactActionListener {
	void onItemAction(ContactModel model, int action);
}
