package com.lordevia.birds;

import com.lordevia.animals_brids_kids_e_learning.R;
import com.lordevia.sound.SongPlayer;

/**
 * Plays the bird song while the screen is shown.
 */
public class PlayBridsSong extends SongPlayer {

	public PlayBridsSong() {
		super(R.raw.bird_song, "main_bird_background.png");
	}
}
