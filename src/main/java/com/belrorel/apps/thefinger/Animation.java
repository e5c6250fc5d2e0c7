/*
 * Sets a layout's background to one frame of a 30-step finger animation, chosen from fifteen
 * drawables by frame index. The activity calls it through its own changeBackground each time the
 * frame index changes while the finger setting is 1.
 */
package com.belrorel.apps.thefinger;

import android.widget.RelativeLayout;

public class Animation {

	/**
	 * Each pair of positions shares one image, and the drawable number works out to
	 * 2*(position/2)+1. Position 12 gives 2*6+1 = 13, so both 12 and 13 show finger13, and 0 and 1
	 * both show finger01. The 30 positions 0 to 29 therefore use 15 images, and every call sets
	 * some background.
	 */
	public static void changeBackground(RelativeLayout background, int position){
		switch(position){
		case 0: background.setBackgroundResource(R.drawable.finger01);
		break;
		case 1: background.setBackgroundResource(R.drawable.finger01);
		break;
		case 2: background.setBackgroundResource(R.drawable.finger03);
		break;
		case 3: background.setBackgroundResource(R.drawable.finger03);
		break;
		case 4: background.setBackgroundResource(R.drawable.finger05);
		break;
		case 5: background.setBackgroundResource(R.drawable.finger05);
		break;
		case 6: background.setBackgroundResource(R.drawable.finger07);
		break;
		case 7: background.setBackgroundResource(R.drawable.finger07);
		break;
		case 8: background.setBackgroundResource(R.drawable.finger09);
		break;
		case 9: background.setBackgroundResource(R.drawable.finger09);
		break;
		case 10: background.setBackgroundResource(R.drawable.finger11);
		break;
		case 11: background.setBackgroundResource(R.drawable.finger11);
		break;
		case 12: background.setBackgroundResource(R.drawable.finger13);
		break;
		case 13: background.setBackgroundResource(R.drawable.finger13);
		break;
		case 14: background.setBackgroundResource(R.drawable.finger15);
		break;
		case 15: background.setBackgroundResource(R.drawable.finger15);
		break;
		case 16: background.setBackgroundResource(R.drawable.finger17);
		break;
		case 17: background.setBackgroundResource(R.drawable.finger17);
		break;
		case 18: background.setBackgroundResource(R.drawable.finger19);
		break;
		case 19: background.setBackgroundResource(R.drawable.finger19);
		break;
		case 20: background.setBackgroundResource(R.drawable.finger21);
		break;
		case 21: background.setBackgroundResource(R.drawable.finger21);
		break;
		case 22: background.setBackgroundResource(R.drawable.finger23);
		break;
		case 23: background.setBackgroundResource(R.drawable.finger23);
		break;
		case 24: background.setBackgroundResource(R.drawable.finger25);
		break;
		case 25: background.setBackgroundResource(R.drawable.finger25);
		break;
		case 26: background.setBackgroundResource(R.drawable.finger27);
		break;
		case 27: background.setBackgroundResource(R.drawable.finger27);
		break;
		case 28: background.setBackgroundResource(R.drawable.finger29);
		break;
		case 29: background.setBackgroundResource(R.drawable.finger29);
		break;
		// Any position outside 0 to 29, whether negative or above 29, gets the last frame, the
		// same as positions 28 and 29.
		default: background.setBackgroundResource(R.drawable.finger29);
		break;
		}
	}
}
