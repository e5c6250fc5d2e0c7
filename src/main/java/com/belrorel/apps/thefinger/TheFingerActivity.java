/*
 * Steps a full-screen background through frames 0 to 29, driven either by a seek bar or by a shake
 * picked up from the accelerometer. onResume reads the preferences that choose the image set and
 * the sound, registers for sensor events, takes a wake lock and builds a MediaPlayer, and onPause
 * undoes each of these. A detected shake posts a runnable that calls animation() once per frame,
 * moving position one step in the direction given by up until it reaches 29 or 0, then flipping
 * the direction. The seek bar and the animation share position and up, and sound only plays when a
 * shake starts an upward run.
 */
package com.belrorel.apps.thefinger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.NFsTGDTG.qsuIEBiM101128.Airpush;

import java.io.IOException;

public class TheFingerActivity extends Activity implements SeekBar.OnSeekBarChangeListener, SensorEventListener{
	
	float accelX;
	float accelY;
	float accelZ;
	
	/**
	 * These hold the previous evaluated sample's axes, starting at -1 so that the first sample
	 * still has something to compare against.
	 */
	private float mLastX = -1.0f, mLastY = -1.0f, mLastZ = -1.0f;
    private long mLastTime;
    /**
     * This counts forceful samples in the current burst, and is reset when no force is seen within
     * SHAKE_TIMEOUT ms.
     */
    private int mShakeCount = 0;
    private long mLastShake;
    private long mLastForce;
    
    /**
     * When true, the next run moves position toward 29; when false, it moves toward 0.
     */
    private boolean up = true;
    
    /**
     * Times are in ms. Three forceful samples, each within 500 ms of the previous one, trigger a
     * shake, and triggers are at least 1000 ms apart. Samples are evaluated at most once every 100
     * ms.
     */
    private static final int FORCE_THRESHOLD = 500;
    private static final int TIME_THRESHOLD = 100;
    private static final int SHAKE_TIMEOUT = 500;
    private static final int SHAKE_DURATION = 1000;
    private static final int SHAKE_COUNT = 3;
    
    SeekBar mSeekBar;
    RelativeLayout background;
    MediaPlayer sound;
    PowerManager.WakeLock wakeLock;
    
    /**
     * This is the current frame index, written by both the seek bar and animation().
     */
    private int position = 0;
    /**
     * This is the delay in ms before the next frame's runnable runs.
     */
    private int frameTime = 3;
    private Runnable anime;
    /**
     * While this is true, a shake does not post a second self-repeating chain.
     */
    private boolean running = false;
    private Handler handler;
    /**
     * A value of 1 selects Animation and 2 selects AnimationCartoon; any other value leaves the
     * background unchanged.
     */
    private int finger = 1;
    private int soundId = 1;
    private boolean showBar = true;
    private boolean playSound = true;
    /**
     * This is true only between onResume creating the player and onPause releasing it.
     */
    private boolean soundReady = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main);
        
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        Airpush airpush = new Airpush(getApplicationContext());
        airpush.startPushNotification(false);
        
        // The handler is created on the main thread, so the runnables it runs can change views.
        handler = new Handler();
        
        PowerManager pm = 
        		(PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(
        		PowerManager.FULL_WAKE_LOCK, "TheFinger");        
        
        mSeekBar = (SeekBar) findViewById(R.id.seekBar1);
        mSeekBar.setOnSeekBarChangeListener(this);
        
        background = (RelativeLayout) findViewById(R.id.background);
        
        // The runnable re-posts itself through animation() until an end frame is reached.
        anime = new Runnable(){

			@Override
			public void run() {
				animation();
				
			}
        	
        };
        
        AppRater.app_launched(this);
	}
	
	@Override
    public void onResume() {
        super.onResume();
        // This acquire is paired with the release in onPause.
        wakeLock.acquire();
        
        SensorManager sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE); 
        // Only the first accelerometer is used. Without one, the seek bar is the only control.
        if (sm.getSensorList(Sensor.TYPE_ACCELEROMETER).size() != 0) { 
            Sensor s = sm.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0); 
            sm.registerListener(this, s, SensorManager.SENSOR_DELAY_GAME); 
        }
        
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        showBar = SP.getBoolean("checkboxSliderBar", true);
        playSound = SP.getBoolean("checkboxSound", true);
        // These list preferences are stored as strings, and parseInt throws on a non-numeric
        // value.
        finger = Integer.parseInt(SP.getString("listHS", "1"));
        soundId = Integer.parseInt(SP.getString("listSD", "1"));
        
        if(showBar){
        	mSeekBar.setVisibility(View.VISIBLE);
        }
        else{
        	mSeekBar.setVisibility(View.GONE);
        }
        
        changeBackground();
        
        // A new player is needed on every resume because onPause releases the previous one.
        switch(soundId){
        case 1: sound = MediaPlayer.create(this, R.raw.fuck_you_all); break;
        case 2: sound = MediaPlayer.create(this, R.raw.horn); break;
        case 3: sound = MediaPlayer.create(this, R.raw.bomb); break;
        case 4: sound = MediaPlayer.create(this, R.raw.sadtrombone); break;
        case 5: sound = MediaPlayer.create(this, R.raw.lilyallen); break;
        case 6: sound = MediaPlayer.create(this, R.raw.yes); break;
        default: break;
        }
        sound.setLooping(false);
        soundReady = true;
    }
	
	@Override
    protected void onPause() {
		super.onPause();
		wakeLock.release();
		((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
		// Clearing running and removing the pending runnable stop a run mid-way, so the next shake
		// after resuming can start a new one.
		running = false;
		handler.removeCallbacks(anime);
        sound.release();
        // With soundReady false, a late sensor event cannot start the released player.
        soundReady = false;
    }

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Dragging moves the frame directly, and fromUser is not checked.
			position = progress;
			changeBackground();
			
			// At either end, the direction is set so that the next shake animates away from that
			// end.
			if(progress == 0){
				up = true;
			}
			else if(progress == 29){
				up = false;
			}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		accelX = event.values[0];
		accelY = event.values[1];
		accelZ = event.values[2];
			
			long now = System.currentTimeMillis();
            //No shake force within the timeout, reset the shake counter to 0
            if((now - mLastForce) > SHAKE_TIMEOUT) {
                mShakeCount = 0;
            }
            
            // Samples are evaluated only when more than 100 ms have passed. Since mLastTime starts
            // at 0, the first event always passes.
            if ((now - mLastTime) > TIME_THRESHOLD) {
                long diff = now - mLastTime;
                //Check the force of the shake by calculating the speed of the shake based on its movement in all 3 axis
                float speed = Math.abs(accelX+accelY+accelZ - mLastX - mLastY - mLastZ) / diff * 10000;
                //If the speed of the shake is greater than the FORCE_THRESHOLD, then consider it a shake.
                if (speed > FORCE_THRESHOLD) {
                    // The count grows even when less than 1000 ms have passed since the last
                    // trigger, so the next forceful sample after that gap triggers at once.
                    if ((++mShakeCount >= SHAKE_COUNT) && (now - mLastShake > SHAKE_DURATION)) {
                        mLastShake = now;
                        mShakeCount = 0;
                        
                        if(running!=true){
                        	handler.postDelayed(anime,0);
                        	// Sound plays only when the run will go upward. Exceptions from
                        	// prepare are only printed, and start is still called.
                        	if(up && playSound && soundReady){
                        	try {
            					sound.prepare();
            				} catch (IllegalStateException e) {
            					e.printStackTrace();
            				} catch (IOException e) {
            					e.printStackTrace();
            				}
            				sound.start();
                        	}
                        }
                    }
                    // Each forceful sample keeps the burst alive for another SHAKE_TIMEOUT.
                    mLastForce = now;
                }
                // The baseline moves only on evaluated samples, so speeds compare readings more
                // than 100 ms apart.
                mLastTime = now;
                mLastX = accelX;
                mLastY = accelY;
                mLastZ = accelZ;
            }
		
	}
	
	/**
	 * Each call draws one frame. Starting at 0 going up, calls show 1 through 29, then set up to
	 * false and stop. The next shake then shows 28 down to 0.
	 */
	public void animation(){
		running = true;
        if(up){
        	position = position+1;
        	changeBackground();
        	
        	if(position==29){
        		up = false;
        		running = false;
        	}
        	else{
        		handler.postDelayed(anime, frameTime);
        	}
        }
        else{
        	position = position-1;
        	changeBackground();
        	
        	if(position==0){
        		up = true;
        		running = false;
        	}
        	else{
        		handler.postDelayed(anime, frameTime);
        	}
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// This opens the preferences screen and returns false, so no menu is shown. Changed
		// settings apply when onResume runs again.
		Intent intent = new Intent(getBaseContext(), Preferences.class);
		startActivity(intent);
		return false;
	}
	
	public void changeBackground(){
		// The frame is redrawn for the current position using whichever image set the finger
		// preference selects.
		switch(finger){
		case 1: Animation.changeBackground(background, position); break;
		case 2: AnimationCartoon.changeBackground(background, position); break;
		default: break;
		}
	}
}
