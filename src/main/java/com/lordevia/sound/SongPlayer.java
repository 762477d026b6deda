/*
 * A fullscreen activity that subclasses give a raw song resource and a background asset name.
 * onCreate builds the screen once, while onResume and onPause pair up around the one mediaPlayer
 * field. Each return to the screen gets a fresh player, and each departure stops and releases it.
 */
package com.lordevia.sound;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lordevia.animals_brids_kids_e_learning.R;

import java.io.IOException;

/**
 * Plays one song from its start while the screen is shown; the home image closes the screen.
 */
public class SongPlayer extends Activity {

	int song;
	String background;
	MediaPlayer mediaPlayer;

	/**
	 * Protected and taking arguments: Android starts activities through a public no-argument
	 * constructor, so only subclasses that supply one can be launched.
	 */
	protected SongPlayer(int song, String background) {
		this.song = song;
		this.background = background;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.object_song);
		try {
			findViewById(R.id.song_layout).setBackgroundDrawable(Drawable.createFromStream(
					getAssets().open("Kids_Elearning/Icon/" + background), null));
		} catch (IOException e) {
			e.printStackTrace();
		}
		findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A released player cannot start again, so a new one is made each time the screen resumes.
		mediaPlayer = MediaPlayer.create(this, song);
		mediaPlayer.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mediaPlayer.stop();
		mediaPlayer.release();
	}
}
