/*
 * Receives a PtrFrameLayout's refresh stages (reset, prepare, begin, complete) and each position
 * change, with touch state and status.
 */
package com.brinotor.pull;

public interface PtrUIHandler {

	public void onUIReset(PtrFrameLayout frame);

	public void onUIRefreshPrepare(PtrFrameLayout frame);

	public void onUIRefreshBegin(PtrFrameLayout frame);

	public void onUIRefreshComplete(PtrFrameLayout frame);

	public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
			PtrIndicator ptrIndicator);
}
