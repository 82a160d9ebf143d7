/*
 * A Runnable for the splash screen whose run does nothing.
 */
package com.brinotor;

class SplashScreen$2 implements Runnable {
	final SplashScreen activity;

	SplashScreen$2(SplashScreen activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	}
}
