/*
 * Robolectric tests that build TheFingerActivity through its lifecycle, feed fake accelerometer
 * events as shakes, and check the shown frame by drawable resource id, the sound player, started
 * intents and dialogs. setUpPhone gives each test a fresh accelerometer and playable sounds.
 * Shared preferences last for the whole test, so every launch in a test adds to AppRater's count,
 * and settings written between pause and resume take effect.
 */
package com.belrorel.apps.thefinger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

/**
 * Runs the app under Robolectric as its host: each test starts TheFingerActivity as Android does.
 */
@RunWith(RobolectricTestRunner.class)
public class TheFingerActivityTest {

	private SensorManager sensors;
	private Sensor accelerometer;

	/** The phone's part: an accelerometer, and sounds that Robolectric can "decode". */
	@Before
	public void setUpPhone() {
		sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// Registered before any launch, so the activity finds an accelerometer when it attaches
		// its listener on resume.
		shadowOf(sensors).addSensor(accelerometer);
		// Without media info Robolectric cannot load the sound resources; this gives each one
		// 60000 ms of length and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	private static TheFingerActivity launch() {
		// setup() runs create, start, resume and makes the activity visible, so the listener and
		// wake lock are live and AppRater has counted one launch.
		return Robolectric.buildActivity(TheFingerActivity.class).setup().get();
	}

	/** Four samples over 100 ms apart whose sums swing by the given amount, then lets the animation run. */
	private void shake(float swing) throws InterruptedException {
		for(int i = 0; i < 4; i++){
			Thread.sleep(120);
			// The x values alternate 0, swing, 0, swing, so consecutive samples differ by exactly
			// swing.
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(accelerometer).setValues(new float[]{(i % 2) * swing, 0, 0}).build());
		}
		// Thread.sleep does not move Robolectric's main-looper clock, so one simulated second is
		// idled here to run what the shake posted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static int frame(TheFingerActivity activity) {
		// The frame is identified by the drawable resource id it was created from, which the tests
		// compare with R.drawable ids.
		return shadowOf(activity.background.getBackground()).getCreatedFromResId();
	}

	@Test
	public void launchShowsFirstFrameWithSliderAndHoldsWakeLockAndAccelerometerWhileResumed() {
		ActivityController<TheFingerActivity> controller = Robolectric.buildActivity(TheFingerActivity.class).setup();
		TheFingerActivity activity = controller.get();

		assertEquals(R.drawable.finger01, frame(activity));
		assertEquals(View.VISIBLE, activity.mSeekBar.getVisibility());
		assertEquals(29, activity.mSeekBar.getMax());
		assertTrue(shadowOf(sensors).hasListener(activity, accelerometer));
		// Nothing is started at launch; the settings screen opens only from the menu.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

		// Pausing must release both the wake lock and the sensor listener, and resuming must
		// register the listener again.
		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertFalse(shadowOf(sensors).hasListener(activity, accelerometer));

		controller.resume();
		assertTrue(shadowOf(sensors).hasListener(activity, accelerometer));
	}

	@Test
	public void sliderShowsItsFrameAndItsEndsSetTheNextShakesDirection() throws Exception {
		TheFingerActivity activity = launch();
		// Each pair is slider progress and expected frame: 6 shows finger07, while 13 and 29 show
		// frames of the same number.
		int[][] frames = {{6, R.drawable.finger07}, {13, R.drawable.finger13}, {29, R.drawable.finger29}};
		for(int[] pair : frames){
			activity.mSeekBar.setProgress(pair[0]);
			assertEquals(pair[1], frame(activity));
		}

		// The slider was left at 29, the top, and this shake runs the finger down to finger01 with
		// no sound.
		shake(30);
		assertEquals(R.drawable.finger01, frame(activity));
		assertFalse(activity.sound.isPlaying());

		// A fresh activity that visits 29 and then ends at 0, so this shake must run up to
		// finger29 and play the sound.
		activity = launch();
		activity.mSeekBar.setProgress(29);
		activity.mSeekBar.setProgress(0);
		shake(30);
		assertEquals(R.drawable.finger29, frame(activity));
		assertTrue(activity.sound.isPlaying());
	}

	@Test
	public void shakeRunsTheFingerUpWithSoundThenBackDown() throws Exception {
		TheFingerActivity activity = launch();

		// A swing of 2 leaves the frame at finger01, while a swing of 30 counts as a shake.
		shake(2);
		assertEquals(R.drawable.finger01, frame(activity));
		assertFalse(activity.sound.isPlaying());

		shake(30);
		assertEquals(R.drawable.finger29, frame(activity));
		// With no saved settings, the default sound is R.raw.fuck_you_all.
		assertEquals(R.raw.fuck_you_all, shadowOf(activity.sound).getSourceResId());
		assertTrue(activity.sound.isPlaying());

		Thread.sleep(1000);
		shake(30);
		// A real second after the upward shake, a further shake brings the finger back down to
		// finger01.
		assertEquals(R.drawable.finger01, frame(activity));
	}

	@Test
	public void menuKeyOpensTheFourSettings() {
		TheFingerActivity activity = launch();
		// Opening the options menu starts Preferences directly, so a started intent is expected
		// rather than menu items.
		activity.openOptionsMenu();

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Preferences.class.getName(), started.getComponent().getClassName());
		Preferences preferences = Robolectric.buildActivity(Preferences.class, started).setup().get();
		assertEquals(4, preferences.getPreferenceScreen().getPreferenceCount());
		for(String key : new String[]{"checkboxSliderBar", "checkboxSound", "listHS", "listSD"}){
			assertNotNull(key, preferences.findPreference(key));
		}
	}

	private static TheFingerActivity relaunchWithSettings(boolean bar, boolean sound, String hand, String soundId) {
		ActivityController<TheFingerActivity> controller = Robolectric.buildActivity(TheFingerActivity.class).setup();
		// The activity is paused, the settings are written, and then it is resumed, because the
		// activity reads them in onResume. "2" and "3" are list values as stored strings.
		controller.pause();
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("checkboxSliderBar", bar).putBoolean("checkboxSound", sound)
				.putString("listHS", hand).putString("listSD", soundId).commit();
		return controller.resume().get();
	}

	@Test
	public void settingsTakeEffectWhenTheScreenComesBack() throws Exception {
		TheFingerActivity activity = relaunchWithSettings(false, true, "2", "3");

		// With the bar setting false the slider is GONE, but setting its progress still changes
		// the frame, here to the cartoon set chosen by hand "2".
		assertEquals(View.GONE, activity.mSeekBar.getVisibility());
		activity.mSeekBar.setProgress(13);
		assertEquals(R.drawable.finger13cartoon, frame(activity));
		// Sound "3" loads R.raw.bomb on resume, before any shake.
		assertEquals(R.raw.bomb, shadowOf(activity.sound).getSourceResId());

		shake(30);
		assertEquals(R.drawable.finger29cartoon, frame(activity));
		assertTrue(activity.sound.isPlaying());
	}

	@Test
	public void soundSwitchedOffPlaysNothingOnAShake() throws Exception {
		TheFingerActivity activity = relaunchWithSettings(true, false, "1", "1");

		shake(30);
		assertEquals(R.drawable.finger29, frame(activity));
		// With the sound setting off, the shake still raises the finger but the player is never
		// started.
		assertFalse(activity.sound.isPlaying());
	}

	private static AlertDialog launchAndGetNewDialog() {
		// The number of shown dialogs is compared before and after the launch, because the latest
		// dialog alone could be one shown by an earlier launch.
		int shown = ShadowDialog.getShownDialogs().size();
		launch();
		return ShadowDialog.getShownDialogs().size() == shown ? null : (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// The dialog delivers the click to its listener through the main looper, so idling makes
		// AppRater write its flag before the next launch.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void ratePromptComesAtTheFifthLaunchAndAgainAfterRemindMeLaterButNotAfterNoThanks() {
		// Launches 1 to 4 only raise the stored count, and the fifth shows the prompt.
		for(int i = 1; i < 5; i++){
			assertNull("launch " + i, launchAndGetNewDialog());
		}
		AlertDialog dialog = launchAndGetNewDialog();
		assertTrue(dialog.isShowing());
		// The title is built from app_name, which must contain "The Finger".
		assertTrue(shadowOf(dialog).getTitle().toString().contains("The Finger"));

		// Remind me later sets no flag, so the sixth launch prompts again; No thanks sets it, so
		// the seventh shows nothing.
		click(dialog, AlertDialog.BUTTON_NEUTRAL);
		click(launchAndGetNewDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertNull(launchAndGetNewDialog());
	}

	@Test
	public void rateOpensTheStorePageAndStopsAsking() {
		for(int i = 1; i < 5; i++){
			launch();
		}
		TheFingerActivity activity = launch();
		click((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);

		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The id in the link comes from context.getPackageName().
		assertEquals("market://details?id=com.belrorel.apps.thefinger", store.getDataString());
		// Rate set the flag, so the next launch returns before counting and shows no dialog.
		assertNull(launchAndGetNewDialog());
	}
}
