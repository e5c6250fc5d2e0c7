/*
 * Shows the settings screen built from R.xml.preferences; the framework saves each change to the
 * default shared preferences under the setting's key.
 */
package com.belrorel.apps.thefinger;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen opened by the menu key. TheFingerActivity reads its four values in onResume.
 */
public class Preferences extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
