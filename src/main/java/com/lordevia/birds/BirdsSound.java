package com.lordevia.birds;

import com.lordevia.kidselearningproject.GlobalData;
import com.lordevia.sound.SoundBoard;

/**
 * Every bird picture on one screen; tapping one plays that bird's sound.
 */
public class BirdsSound extends SoundBoard {

	public BirdsSound() {
		super(GlobalData.Bird_With_Object, "main_bird_background.png");
	}
}
