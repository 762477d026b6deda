/*
 * A fullscreen activity that subclasses give an assets folder ending in a slash, plus a background
 * asset name. onCreate fills the grid with one square ImageView per listed file, each tagged with
 * its file name. The activity listens to those views and to the home view, and onClick and onPause
 * share the mediaPlayer field through stopSound.
 */
package com.lordevia.sound;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lordevia.animals_brids_kids_e_learning.R;

import java.io.IOException;

/**
 * Every picture of an assets folder on one screen. Tapping one plays its sound, the raw resource
 * named as the file without ".png", and stops the one before; leaving the screen stops it too.
 */
public class SoundBoard extends Activity implements View.OnClickListener {

	String folder;
	String background;
	MediaPlayer mediaPlayer;

	protected SoundBoard(String folder, String background) {
		this.folder = folder;
		this.background = background;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.object_sound);

		RelativeLayout rLayout = (RelativeLayout) findViewById(R.id.sound_layout);
		GridLayout grid = (GridLayout) findViewById(R.id.sound_grid);
		// Five pictures a row, each a fifth of the screen wide.
		int width = getResources().getDisplayMetrics().widthPixels / grid.getColumnCount();
		try {
			rLayout.setBackgroundDrawable(Drawable.createFromStream(
					getAssets().open("Kids_Elearning/Icon/" + background), null));
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			// The listing drops the folder's trailing slash, and each open puts it back between
			// folder and name. An IOException ends the loop but keeps the pictures already added.
			for (String file : getAssets().list(folder.substring(0, folder.length() - 1))) {
				ImageView picture = new ImageView(this);
				picture.setImageDrawable(Drawable.createFromStream(
						getAssets().open(folder + file), null));
				picture.setTag(file);
				picture.setOnClickListener(this);
				grid.addView(picture, new ViewGroup.LayoutParams(width, width));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		findViewById(R.id.home).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.home) {
			finish();
			return;
		}
		String file = v.getTag().toString();
		// The last four characters are dropped, so "ani_cat.png" gives "ani_cat", the raw resource
		// looked up.
		int resID = getResources().getIdentifier(file.substring(0, file.length() - 4), "raw",
				getPackageName());
		// Stopping first keeps one sound at a time. stopSound nulls the field, so calling it
		// again, as onPause does, does nothing.
		stopSound();
		mediaPlayer = MediaPlayer.create(this, resID);
		mediaPlayer.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopSound();
	}

	private void stopSound() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
