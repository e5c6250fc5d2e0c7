/*
 * Sets a layout's background from a frame index in 0 to 29 using the same fifteen drawables as
 * Animation. Its switch matches Animation's case for case, so for any position both set the same
 * image.
 */
package com.belrorel.apps.thefinger;

import android.widget.RelativeLayout;

public class AnimationHalf {

	/**
	 * Consecutive even and odd positions share an image numbered 2*(position/2)+1. For example,
	 * position 25 gives 2*12+1 = 25, showing finger25 for positions 24 and 25. Position 0 shows
	 * finger01.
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
		// Indexes outside 0 to 29 show finger29 rather than leaving the previous background in
		// place.
		default: background.setBackgroundResource(R.drawable.finger29);
		break;
		}
	}
}
