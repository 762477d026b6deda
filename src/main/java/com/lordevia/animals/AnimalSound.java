package com.lordevia.animals;

import com.lordevia.kidselearningproject.GlobalData;
import com.lordevia.sound.SoundBoard;

/**
 * Every animal picture on one screen; tapping one plays that animal's sound.
 */
public class AnimalSound extends SoundBoard {

	public AnimalSound() {
		super(GlobalData.Animal, "animals_background.png");
	}
}
