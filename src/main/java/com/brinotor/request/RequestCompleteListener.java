/*
 * Callback given a finished request's tag and its typed result.
 */
package com.brinotor.request;

public interface RequestCompleteListener<T> {
	public void onTaskComplete(String tag, T result);
}
