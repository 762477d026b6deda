/*
 * Shows a swipeable pager of bird pictures with back, next and home buttons, playing a sound for
 * each page. Page positions index into files, the same asset listing the quiz uses, and
 * onPageSelected turns a file name into a raw sound resource, replacing the single MediaPlayer
 * each time. The back arrow hides on the first page and the next arrow at page index 34.
 */
package com.lordevia.birds;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lordevia.adapter.BirdImageAdapter;
import com.lordevia.animals_brids_kids_e_learning.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Timer;

public class LearnBirds extends Activity implements View.OnClickListener {

	ImageView next, back, home;
	ViewPager viewPager;
	Drawable d;
	String[] files;

	// Banner Ad
	private AdView adView;
	AdRequest adRequest;

	Animation animBump;
	MediaPlayer mediaPlayer;

	SoundPool sp;
	Timer timer;
	int delay = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.learn_object);

		// Banner Ad
		adView = (AdView) findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		try {
			// Must fill files before any page change, since onPageSelected indexes it by position.
			getFromAssets();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		RelativeLayout rLayout = (RelativeLayout) findViewById(R.id.relativeLayout);

		try {
			d = Drawable.createFromStream(
					getAssets().open("Kids_Elearning/Icon/main_bird_background.png"), null);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		rLayout.setBackgroundDrawable(d);
		home = (ImageView) findViewById(android.support.v7.appcompat.R.id.home);
		back = (ImageView) findViewById(R.id.back);
		next = (ImageView) findViewById(R.id.next);

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		// onPageSelected reads files[position], so the pages are taken to line up with files by
		// index.
		BirdImageAdapter localImageAdapter = new BirdImageAdapter(this);
		viewPager.setAdapter(localImageAdapter);

		home.setOnClickListener(this);
		back.setOnClickListener(this);
		next.setOnClickListener(this);
		// The pager opens on page 0, where back has nothing to go to; later changes hide it with
		// GONE instead.
		back.setVisibility(View.INVISIBLE);

		viewPager.setOnPageChangeListener(new MyPageChangeListener());

		// The opening page gets a fixed sound here, because ViewPager does not call onPageSelected
		// for the page shown at start.
		mediaPlayer = MediaPlayer.create(this, R.raw.bird_arcticloon);
		mediaPlayer.start();
	}

	public void hideAndShowbutton() {
		// Applies the same arrow rule as onPageSelected, from the pager's current item.
		int i = viewPager.getCurrentItem();

		if (i == 0) {
			back.setVisibility(View.GONE);
		} else {
			back.setVisibility(View.VISIBLE);
		}

		if (i == 34) {
			next.setVisibility(View.GONE);
		} else {
			next.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// After a back or next move the arrows are refreshed at the end, whichever button was
		// tapped.
		switch (v.getId()) {
		case android.support.v7.appcompat.R.id.home: {
			finish();
			break;
		}

		case R.id.back: {
			viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
			break;
		}
		case R.id.next: {
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
			break;
		}
		}

		hideAndShowbutton();
	}

	public void getFromAssets() throws FileNotFoundException {
		String BaseFolder = "Kids_Elearning/Bird_With_Object/";
		AssetManager assetManager = getAssets();
		try {
			files = assetManager.list(BaseFolder.substring(0,
					BaseFolder.length() - 1));
			for (int i = 0; i < files.length; i++) {
				Log.i("Image-name", files[i]);
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Playback stops when the screen is hidden; the player itself is freed in onDestroy.
		mediaPlayer.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mediaPlayer.release();
	}

	private class MyPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			super.onPageSelected(position);
			String temp_item = files[position];
			String item = temp_item
					.substring(0, temp_item.length() - 4);
			int resID = getResources().getIdentifier(item, "raw",
					getPackageName());
			// Stops the previous bird's sound before the next one starts, and frees its player.
			if (mediaPlayer.isPlaying()) {

				mediaPlayer.stop();

			}
			// Released on every page change, so only one player is alive at a time.
			mediaPlayer.release();
			Log.i("resID", resID + "--");

			mediaPlayer = MediaPlayer.create(LearnBirds.this, resID);
			mediaPlayer.start();

			animBump = AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.animbump);

			// The bump animation runs on the whole pager for each newly selected page.
			viewPager.startAnimation(animBump);

			if (position == 0) {
				back.setVisibility(View.GONE);
			} else {
				back.setVisibility(View.VISIBLE);
			}

			if (position == 34) {
				next.setVisibility(View.GONE);
			} else {
				next.setVisibility(View.VISIBLE);
			}
		}
	}

}
