/*
 * Stores a launch count in the private "apprater" preferences and, while the do-not-show flag is
 * unset, shows a rate dialog on every launch from the fifth on. Both Rate and No thanks set that
 * flag, and after that app_launched returns before it counts anything.
 */
package com.belrorel.apps.thefinger;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the app's launches and, from the LAUNCHES_UNTIL_PROMPT-th on, asks the user to rate it
 * until the user rates it or declines.
 */
public class AppRater {

	private static final String PREFS = "apprater";
	private static final String LAUNCH_COUNT = "launch_count";
	private static final String DONT_SHOW_AGAIN = "dontshowagain";
	private static final int LAUNCHES_UNTIL_PROMPT = 5;

	public static void app_launched(final Context context){
		final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if(prefs.getBoolean(DONT_SHOW_AGAIN, false)){
			return;
		}
		// The count is written before the threshold check, so launches 1 to 4 store 1 to 4 and
		// return. The fifth stores 5 and prompts, and so does every later launch until the flag is
		// set.
		long launchCount = prefs.getLong(LAUNCH_COUNT, 0) + 1;
		prefs.edit().putLong(LAUNCH_COUNT, launchCount).commit();
		if(launchCount < LAUNCHES_UNTIL_PROMPT){
			return;
		}

		new AlertDialog.Builder(context)
		.setTitle("Rate " + context.getString(R.string.app_name))
		.setMessage("If you enjoy " + context.getString(R.string.app_name)
				+ ", please take a moment to rate it. Thanks for your support!")
		.setPositiveButton("Rate", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				context.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + context.getPackageName())));
				prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
			}
		})
		.setNeutralButton("Remind me later", null)
		.setNegativeButton("No, thanks", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
			}
		})
		.show();
	}
}
