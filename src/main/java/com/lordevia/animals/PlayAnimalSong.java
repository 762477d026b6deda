package com.lordevia.animals;

import com.lordevia.animals_brids_kids_e_learning.R;
import com.lordevia.sound.SongPlayer;

/**
 * Plays the animal song while the screen is shown.
 */
public class PlayAnimalSong extends SongPlayer {

	public PlayAnimalSong() {
		super(R.raw.animal_song, "animals_background.png");
	}
}
