/*
 * Stand-in for the Airpush ad SDK, which is not part of this project. It has only the two members
 * that TheFingerActivity calls, and shows no ads or notifications.
 */
package com.NFsTGDTG.qsuIEBiM101128;

import android.content.Context;

public class Airpush {

	public Airpush(Context context){
	}

	public void startPushNotification(boolean testMode){
	}
}
