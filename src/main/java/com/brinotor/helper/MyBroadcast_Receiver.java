/*
 * Starts MyService every time a broadcast arrives. If the service is already running, it just
 * receives another start request.
 */
package com.brinotor.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the repeating alarm set at sign-in and keeps the summary service running.
 */
public class MyBroadcast_Receiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, MyService.class));
	}
}
