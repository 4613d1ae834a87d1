package com.mellerex.njb.task;

/**
 * Extends the base listener with a doInBackground callback that takes no arguments.
 */
public interface OnTaskStatusListener2<T> extends OnTaskStatusListener<T>{
	public void doInBackground();
}
