/*
 * Sets a layout's background to one frame of the cartoon image set, chosen from fifteen drawables
 * by a frame index in 0 to 29. The activity uses it instead of Animation when the finger setting
 * is 2, so both classes must accept the same index range for the seek bar and the shake animation
 * to work with either set.
 */
package com.belrorel.apps.thefinger;

import android.widget.RelativeLayout;

public class AnimationCartoon {

	/**
	 * Positions are taken in pairs, with image number 2*(position/2)+1 and the cartoon suffix. For
	 * example, position 7 gives 2*3+1 = 7, so positions 6 and 7 both show finger07cartoon. The 30
	 * positions map onto 15 images, and the drawable order matches Animation's, so switching image
	 * sets keeps the same pose for a given position.
	 */
	public static void changeBackground(RelativeLayout background, int position){
		switch(position){
		case 0: background.setBackgroundResource(R.drawable.finger01cartoon);
		break;
		case 1: background.setBackgroundResource(R.drawable.finger01cartoon);
		break;
		case 2: background.setBackgroundResource(R.drawable.finger03cartoon);
		break;
		case 3: background.setBackgroundResource(R.drawable.finger03cartoon);
		break;
		case 4: background.setBackgroundResource(R.drawable.finger05cartoon);
		break;
		case 5: background.setBackgroundResource(R.drawable.finger05cartoon);
		break;
		case 6: background.setBackgroundResource(R.drawable.finger07cartoon);
		break;
		case 7: background.setBackgroundResource(R.drawable.finger07cartoon);
		break;
		case 8: background.setBackgroundResource(R.drawable.finger09cartoon);
		break;
		case 9: background.setBackgroundResource(R.drawable.finger09cartoon);
		break;
		case 10: background.setBackgroundResource(R.drawable.finger11cartoon);
		break;
		case 11: background.setBackgroundResource(R.drawable.finger11cartoon);
		break;
		case 12: background.setBackgroundResource(R.drawable.finger13cartoon);
		break;
		case 13: background.setBackgroundResource(R.drawable.finger13cartoon);
		break;
		case 14: background.setBackgroundResource(R.drawable.finger15cartoon);
		break;
		case 15: background.setBackgroundResource(R.drawable.finger15cartoon);
		break;
		case 16: background.setBackgroundResource(R.drawable.finger17cartoon);
		break;
		case 17: background.setBackgroundResource(R.drawable.finger17cartoon);
		break;
		case 18: background.setBackgroundResource(R.drawable.finger19cartoon);
		break;
		case 19: background.setBackgroundResource(R.drawable.finger19cartoon);
		break;
		case 20: background.setBackgroundResource(R.drawable.finger21cartoon);
		break;
		case 21: background.setBackgroundResource(R.drawable.finger21cartoon);
		break;
		case 22: background.setBackgroundResource(R.drawable.finger23cartoon);
		break;
		case 23: background.setBackgroundResource(R.drawable.finger23cartoon);
		break;
		case 24: background.setBackgroundResource(R.drawable.finger25cartoon);
		break;
		case 25: background.setBackgroundResource(R.drawable.finger25cartoon);
		break;
		case 26: background.setBackgroundResource(R.drawable.finger27cartoon);
		break;
		case 27: background.setBackgroundResource(R.drawable.finger27cartoon);
		break;
		case 28: background.setBackgroundResource(R.drawable.finger29cartoon);
		break;
		case 29: background.setBackgroundResource(R.drawable.finger29cartoon);
		break;
		// Positions below 0 or above 29 fall back to the final frame, so the view always gets a
		// background even for an out-of-range index.
		default: background.setBackgroundResource(R.drawable.finger29cartoon);
		break;
		}
	}
}
