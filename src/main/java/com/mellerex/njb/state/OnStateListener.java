/*
 * Callback for a StateType outcome: success, or failure with an error message.
 */
package com.mellerex.njb.state;

import com.mellerex.njb.state.model.StateType;

public interface OnStateListener {
	public void onSucceed(StateType type);
	public void onFail(StateType type, String errorMsg);
}
