/*
 * Shows the animal pictures as pages of a ViewPager filled by AnimalImageAdapter, one picture per
 * page, with a matching sound for each. It lists the same assets folder as the quiz, and each page
 * position indexes that list to find a raw sound resource. One MediaPlayer is kept at a time:
 * onPageSelected stops and releases it, then creates one for the new page. The back and next icons
 * move one page and are hidden at position 0 and position 22. The first page's sound is started
 * directly in onCreate.
 */
package com.lordevia.animals;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lordevia.adapter.AnimalImageAdapter;
import com.lordevia.animals_brids_kids_e_learning.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;

public class LearnAnimal extends Activity implements OnClickListener {

	ImageView home, next, back;
	AdRequest adRequest;
	Resources res;
	String[] files;
	Drawable d;
	MediaPlayer mediaPlayer;
	Animation animBump;
	SoundPool sp;
	ViewPager viewPager;
 
	Bitmap bitmap; 
	BitmapDrawable bd;
	String pathName; 

	Timer timer;
	int delay = 1000;
	private AdView adView;

	/**
	 * Hides back on the first page and next at position 22; it is called after each icon tap, and
	 * onPageSelected applies the same rule on swipes.
	 */
	public void hideAndShowbutton() {
		
		int i = viewPager.getCurrentItem();
		if (i == 0)
			back.setVisibility(View.GONE);
		else
			back.setVisibility(View.VISIBLE);

		if (i == 22)
			next.setVisibility(View.GONE);
		else
			next.setVisibility(View.VISIBLE);
		
	}

	@SuppressLint("SdCardPath")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		System.gc();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.learn_object);
 
		adView = (AdView) findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		RelativeLayout rLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
		res = getResources();

		try (InputStream in = getAssets().open("Kids_Elearning/Icon/animals_background.png")) {
			d = Drawable.createFromStream(in, null);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		rLayout.setBackgroundDrawable(d);
		try {
			// Must fill files before any page change, since onPageSelected reads files[position].
			getFromAssets();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		// Read Home icon
		home = (ImageView) findViewById(android.support.v7.appcompat.R.id.home);

		// The home icon image is read from a file under external storage, not from the bundled
		// assets.
		pathName = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/Kids_Elearning/Kids_Elearning/Icon/animal_home.png";
		bitmap = BitmapFactory.decodeFile(pathName);

		bd = new BitmapDrawable(res, bitmap);
		home.setBackgroundDrawable(bd); 

		back = (ImageView) findViewById(R.id.back);
		next = (ImageView) findViewById(R.id.next); 
		viewPager = (ViewPager) findViewById(R.id.view_pager);

		AnimalImageAdapter localImageAdapter = new AnimalImageAdapter(this);
		viewPager.setAdapter(localImageAdapter);
		home.setOnClickListener(this);
		back.setOnClickListener(this);
		next.setOnClickListener(this);

		// The pager starts on page 0, so back starts hidden.
		back.setVisibility(View.INVISIBLE);

		// Pager listener over the screen
		viewPager.setOnPageChangeListener(new MyPageChangeListener());

		// running the default sound when first learn image display
		mediaPlayer = MediaPlayer.create(LearnAnimal.this, R.raw.ani_antelope);
		mediaPlayer.start();
	}

	private class MyPageChangeListener extends
			ViewPager.SimpleOnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			super.onPageSelected(position);

			// Drops the last four characters to form the raw resource name; for a name such as
			// "ani_cat.png" this gives "ani_cat".
			String temp_item = files[position];
			String item = temp_item.substring(0, temp_item.length() - 4);
			int resID = getResources().getIdentifier(item, "raw",
					getPackageName());

			// Stops the previous sound before it is replaced, so two never play together, and frees
			// its player.
			if (mediaPlayer.isPlaying())
				mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = MediaPlayer.create(LearnAnimal.this, resID);
			mediaPlayer.start();

			// Replays the bump animation on the whole pager for every page change.
			animBump = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animbump);
			viewPager.startAnimation(animBump);

			if (position == 0)
				back.setVisibility(View.GONE);
			else
				back.setVisibility(View.VISIBLE);

			if (position == 22)
				next.setVisibility(View.GONE);
			else
				next.setVisibility(View.VISIBLE);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {

		case android.support.v7.appcompat.R.id.home:
			LearnAnimal.this.finish();
			break;
		case R.id.back:
			// Back and next move one page with a smooth scroll; the icons are hidden at the ends,
			// so they are not shown where they would pass the first or last page.
			viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
			break;
		case R.id.next:
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
			break;
		}
		// Reads the new current page straight after the move to update both icons.
		hideAndShowbutton();
	}
 
	public void getFromAssets() throws FileNotFoundException {
		AssetManager assetManager = getAssets();
		try {
			String strFolderPath = "Kids_Elearning/Animal/";
			files = assetManager.list(strFolderPath.substring(0,
					strFolderPath.length() - 1));
			for (int i = 0; i < files.length; i++) {
				Log.i("Image-name", files[i]);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the sound when the screen leaves the foreground.
		mediaPlayer.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the player that the last page change or onCreate created.
		mediaPlayer.release();
	}
}
