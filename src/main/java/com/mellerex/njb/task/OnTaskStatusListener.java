/*
 * Callbacks that a task forwards its lifecycle hooks to, typed by its result.
 */
package com.mellerex.njb.task;

/**
 * Task监听器
 * @param <T>
 */
public interface OnTaskStatusListener<T> {
	public void onPreExecute();
	public void onProgressUpdate(Void... values);
	public void onPostExecute(T result);
}
