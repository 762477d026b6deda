package com.lordevia.sound;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays a raw resource named by its file name, as the screens look up their sounds.
 */
public class Sound {

	public void play(String name, Context context) {
		int resID = context.getResources().getIdentifier(name, "raw",
				context.getPackageName());
		MediaPlayer mediaPlayer = MediaPlayer.create(context, resID);
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		mediaPlayer.start();
	}
}
