/*
 * Callback given a finished request's tag and its array result.
 */
package com.brinotor.request;

public interface RequestCompleteArrayListner<T> {
	public void onTaskCompleteArray(String tag, T result);
}
