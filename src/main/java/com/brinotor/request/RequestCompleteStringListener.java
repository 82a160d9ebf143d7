/*
 * Callback given a finished request's tag and its String result.
 */
package com.brinotor.request;

public interface RequestCompleteStringListener<T> {
	public void onTaskStringComplete(String tag, String result);
}
