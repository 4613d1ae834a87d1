/*
 * Request that changes whether one knowledge item is among a user's favorites by naming the user,
 * the item and the action.
 */
package com.mellerex.njb.model.requestmodel;

/**
 * Missing from the first commit; written from its caller (KnowLedgeDetailAct): adds (actionType
 * 1) or removes (2) a knowledge item from the user's favorites.
 */
public class CollectionKnowRequest extends BaseRequest {

	private static final long serialVersionUID = -1894475607325781643L;

	private String userId;
	private String itemId;
	/**
	 * actionType defaults to 0, which matches neither the add code nor the remove code, so it has
	 * to be set before sending.
	 */
	private int actionType;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

}
