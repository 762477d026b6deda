/*
 * Runs a naming quiz: each round shows one picture from an asset folder, plays a matching sound,
 * and offers three name buttons, one right and two distractors. onCreate lists the folder into
 * files, prepares views, sounds and animations, then calls createNextScreen. Each tap goes through
 * onClick to gameLogic, which on a match counts the round and either builds the next screen or
 * calls gameEnd. temp_image_position keeps every file index already used as an answer, so no
 * picture is asked twice. The picture, its tag and its sound are set 1.5 seconds after the buttons
 * change, in a posted runnable that activity_close can keep from starting audio.
 */
package com.lordevia.birds;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lordevia.animals_brids_kids_e_learning.R;
import com.lordevia.gameovers.GameOver;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class BirdsToName extends Activity implements View.OnClickListener {

	/**
	 * Recreated on each createNextScreen call; it drives the answer, distractor and button-order
	 * picks.
	 */
	Random generator;

	/**
	 * Index into files of the current answer; the delayed runnable reads this field when it fires,
	 * not a copy taken when it was posted.
	 */
	int correct_answer_postion_new;

	/**
	 * first holds the picture and carries its file name as tag, which answers are compared
	 * against; second shows the chosen name once answered.
	 */
	ImageView first;
	TextView second;

	Intent gameover;

	Drawable d;

	/**
	 * Static, so it is shared by every instance. onCreate resets it, and the back key and home
	 * button set it so the delayed question update does not start audio after leaving.
	 */
	static boolean activity_close;

	TableRow tableRow;
	Button image1, image2, image3;
	/**
	 * image_position holds this round's three file indexes with the answer first;
	 * temp_image_position holds the answers of all rounds so far.
	 */
	ArrayList<Integer> image_position;
	ArrayList<Integer> temp_image_position;

	int width;

	/**
	 * Counts correct answers; the game ends when it reaches files.length.
	 */
	int screenCounter = 0;
	int sequenceNumber = 0;
	String wrongQuestion = null;

	Animation objectshake, layoutAnimation, animFadeIn, animBumpRotate;

	private AdView adView;
	AdRequest adRequest;
	StringBuilder sb = new StringBuilder();

	Button source;

	/**
	 * wrong and right are the sample IDs returned by sp.load, passed later to sp.play.
	 */
	SoundPool sp;
	int wrong;
	int right;

	LayoutAnimationController layoutcontroller;
	String[] files;

	MediaPlayer mediaPlayer;
	String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.object_to_name);
		activity_close = false;

		// Banner Ad
		adView = (AdView) findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Set screen background
		RelativeLayout rLayout = (RelativeLayout) findViewById(R.id.r2);
		try {
			// If opening the asset fails, the error is logged and d stays null as the background.
			d = Drawable.createFromStream(getAssets().open(
					"Kids_Elearning/Icon/first_bird_background.png"), null);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		rLayout.setBackgroundDrawable(d);

		try {
			// Fills files, which createNextScreen indexes, so this must run before it.
			getFromAssets();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		// Emptied once per activity, so within one game each picture is the answer at most once.
		temp_image_position = new ArrayList<Integer>();
		temp_image_position.clear();

		// Set up label
		TextView txt = (TextView) findViewById(R.id.label);
		txt.setText("Match Bird To Name");
		txt.setTextColor(Color.WHITE);
		txt.setPadding(10, 2, 10, 2);

		GradientDrawable shape = new GradientDrawable();
		shape.setCornerRadius(10);
		shape.setStroke(1, Color.WHITE);
		shape.setColor(Color.parseColor("#845422"));

		txt.setBackgroundDrawable(shape);

		Animation animBump = AnimationUtils.loadAnimation(this, R.anim.animbump);
		txt.startAnimation(animBump);

		tableRow = (TableRow) findViewById(R.id.trTableRowUpper);

		layoutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.animtranslate);
		layoutcontroller = new LayoutAnimationController(layoutAnimation);

		animBumpRotate = AnimationUtils.loadAnimation(this,
				R.anim.animbumprotate);
		animFadeIn = AnimationUtils.loadAnimation(this, R.anim.animfadein);
		objectshake = AnimationUtils.loadAnimation(this, R.anim.animbumprotate);

		Animation animslide = AnimationUtils.loadAnimation(this,
				android.support.v7.appcompat.R.anim.abc_slide_in_bottom);

		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		// Three buttons share the screen width less 50 pixels; a 1080-pixel-wide screen gives
		// (1080 - 50) / 3 = 343 pixels each.
		width = (metrics.widthPixels - 50) / 3;

		image1 = (Button) findViewById(R.id.bVeg2Name1);
		image1.setAnimation(animslide);
		image1.getLayoutParams().width = width;
		image1.setOnClickListener(this);

		image2 = (Button) findViewById(R.id.bVeg2Name2);
		image2.setAnimation(animslide);
		image2.setOnClickListener(this);
		image2.getLayoutParams().width = width;

		image3 = (Button) findViewById(R.id.bVeg2Name3);
		image3.setAnimation(animslide);
		image3.setOnClickListener(this);
		image3.getLayoutParams().width = width;

		// Create sound pool
		sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		wrong = sp.load(this, R.raw.tryagain, 1);
		right = sp.load(this, R.raw.right, 1);

		// Creating Intents
		gameover = new Intent(this, GameOver.class);

		createNextScreen();

		// Home button
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setImageResource(R.drawable.home);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removes one trailing newline from sb when it holds more than one character.
				if (sb.toString().length() > 1) {
					String str = sb.toString();
					if (str.charAt(str.length() - 1) == '\n') {
						sb.deleteCharAt(sb.toString().lastIndexOf("\n"));
					}
				}
				// The player is stopped and released before finishing, and activity_close keeps a
				// pending delayed update from creating a new one.
				if (mediaPlayer != null) {
					mediaPlayer.stop();
					mediaPlayer.release();
				}
				activity_close = true;
				finish();

			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same shutdown as the home button, for the back key; the event is still passed to super
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (sb.toString().length() > 1) {
				String str = sb.toString();
				if (str.charAt(str.length() - 1) == '\n') {
					sb.deleteCharAt(sb.toString().lastIndexOf("\n"));
				}
			}

			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
			}

			activity_close = true;
			finish();

		}
		return super.onKeyDown(keyCode, event);
	}

	public void gameEnd() {
		// GameOver starts one second after the last right answer, with extra "Name" set to "Bird";
		// this activity then finishes.
		int DELAY = 1000;
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent i = new Intent(getApplicationContext(), GameOver.class);
				i.putExtra("Name", "Bird");
				startActivity(i);
				finish();
			}
		}, DELAY);
	}

	/**
	 * Prepare next screen with new question
	 */

	private void createNextScreen() {

		// Generate next object for naming
		generator = new Random();

		// Plug some pictures into placeholders

		boolean number_valid = true;
		image_position = new ArrayList<Integer>();
		image_position.clear();

		Log.i("create", "1");
		// Retries random indexes until one is not in temp_image_position. This ends because
		// gameLogic calls here only while screenCounter is below files.length, and each round adds
		// one index, so a free index always remains.
		while (number_valid) {
			correct_answer_postion_new = generator.nextInt(files.length);
			Log.i("create", "2");
			if (temp_image_position.contains(correct_answer_postion_new)) {
				Log.i("create", "3");
				continue;
			} else {
				Log.i("create", "4");
				number_valid = false;
				temp_image_position.add(correct_answer_postion_new);
				image_position.add(correct_answer_postion_new);

			}
		}
		Log.i("create", "5" + correct_answer_postion_new);
		int DELAY = 1500;
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				Log.i("create", "6");
				// updating UI here
				int secondContainerTag = files.length;

				// Plug first picture
				String temp_item = files[correct_answer_postion_new];
				// Drops the last four characters, so "abcd.png" becomes "abcd", used as the raw
				// sound resource name.
				String item = temp_item
						.substring(0, temp_item.length() - 4);
				first = (ImageView) findViewById(R.id.firstVeg2Name);

				try {

					d = Drawable.createFromStream(
							getAssets().open(
									"Kids_Elearning/Bird_With_Object/"
											+ temp_item), null);
				} catch (IOException e) {
					e.printStackTrace();

				}

				first.setImageDrawable(d);
				first.setTag(temp_item);
				first.setBackgroundResource(R.drawable.view_default);
				first.getLayoutParams().width = 500;
				first.getLayoutParams().height = 150;

				// getIdentifier returns 0 when no raw resource has that name.
				int resID = getResources().getIdentifier(item, "raw",
						getPackageName());

				// Skipped after home or back, so no sound starts once the screen is left; an
				// earlier player is released first.
				if (!activity_close) {
					if (mediaPlayer != null) {
						mediaPlayer.release();
					}
					mediaPlayer = MediaPlayer.create(getApplicationContext(),
							resID);
					mediaPlayer.start();
				}

				// Plug second picture holder
				second = (TextView) findViewById(R.id.secondVeg2Name);
				second.setTag(secondContainerTag);
				second.setBackgroundResource(R.drawable.questionsmall);
				second.setText("");
				second.setTextColor(Color.BLACK);
				second.setGravity(Gravity.CENTER);
				second.getLayoutParams().width = 200;
				second.getLayoutParams().height = 150;

				// Animate table

				tableRow.setLayoutAnimation(layoutcontroller);
			}
		}, DELAY);
		Log.i("create", "8");

		// Adds two distractors different from the answer and from each other; files needs at least
		// three entries or this loop never ends.
		while (image_position.size() < 3) {
			int distractor_position = generator.nextInt(files.length);
			if (distractor_position == correct_answer_postion_new)
				continue;
			else if (image_position.contains(distractor_position)) {
				continue;
			} else {
				image_position.add(distractor_position);
			}

		}

		Log.i("create", "9");

		ArrayList<Integer> image_position_random = new ArrayList<Integer>();
		image_position_random.clear();

		// Rejection sampling yields a random order of 0, 1 and 2; for [2, 0, 1], image1 gets
		// image_position's third entry and the answer lands on image2.
		while (image_position_random.size() < 3) {

			int image_position_random_number = generator.nextInt(3);
			if (image_position_random.contains(image_position_random_number))
				continue;
			else
				image_position_random.add(image_position_random_number);
		}

		try {
			// Plug first answer button
			image1.setId(image_position.get(image_position_random.get(0)));

			image1.setTag(files[image_position.get(image_position_random.get(0))]);

			image1.setBackgroundResource(0);

			// The label is the file name from index 5 up to the last four characters, first letter
			// upper and rest lower: "abcdefgh.png" (12 characters) gives substring(5, 8) = "fgh",
			// shown as "Fgh".
			name = files[image_position.get(image_position_random.get(0))]
					.substring(
							5,
							(files[image_position.get(image_position_random
									.get(0))]).length() - 4);
			image1.setText(name.substring(0, 1).toUpperCase()
					+ name.substring(1).toLowerCase());

			image1.setBackgroundResource(R.drawable.view_default);
			image1.setTextColor(Color.rgb(0, 33, 33));
			// Plug second answer button
			image2.setId(image_position.get(image_position_random.get(1)));

			image2.setTag(files[image_position.get(image_position_random.get(1))]);

			image2.setBackgroundResource(0);

			name = files[image_position.get(image_position_random.get(1))]
					.substring(
							5,
							(files[image_position.get(image_position_random
									.get(1))]).length() - 4);
			image2.setText(name.substring(0, 1).toUpperCase()
					+ name.substring(1).toLowerCase());

			image2.setBackgroundResource(R.drawable.view_default);
			image2.setTextColor(Color.rgb(0, 33, 33));
			// Plug third answer button
			image3.setId(image_position.get(image_position_random.get(2)));

			image3.setTag(files[image_position.get(image_position_random.get(2))]);

			name = files[image_position.get(image_position_random.get(2))]
					.substring(
							5,
							(files[image_position.get(image_position_random
									.get(2))]).length() - 4);
			image3.setText(name.substring(0, 1).toUpperCase()
					+ name.substring(1).toLowerCase());

			image3.setBackgroundResource(0);
			image3.setTextColor(Color.rgb(0, 33, 33));
			image3.setBackgroundResource(R.drawable.view_default);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Click logic handler
	 */
	@Override
	public void onClick(View v) {
		// Only the three answer buttons use this listener, so the cast to Button holds.
		source = (Button) v;
		gameLogic();
	}

	/**
	 * Main game logic, verify button tags and images loaded on table
	 */
	private void gameLogic() {
		try {

			// A tap matches when the button's file-name tag equals the tag the delayed runnable
			// put on first.
			if (source.getTag().equals(first.getTag())) {
				// Show the chosen name as the answer
				sp.play(right, 1, 1, 0, 0, 1);
				// The answer is taken: no choice matches it again before the next question is shown.
				first.setTag(null);
				second.setBackgroundResource(0);
				second.setText(source.getText().toString());
				second.getLayoutParams().width = 500;
				second.getLayoutParams().height = 150;
				source.setBackgroundResource(0);
				screenCounter++;
				Log.i("Conter", screenCounter + "--" + files.length);
				// Reaching files.length means every picture has been answered once.
				if (screenCounter == files.length) {
					gameEnd();
				} else {
					createNextScreen();
				}

			} else {

				// On a miss the counter and tags stay as they are, so the same question remains
				// open for another try.
				sp.play(wrong, 1, 1, 0, 0, 1);

				second.startAnimation(animFadeIn);
				source.setBackgroundResource(R.drawable.view_default);
				source.startAnimation(objectshake);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getFromAssets() throws FileNotFoundException {
		// The trailing slash is cut off before listing; if listing fails, files stays null.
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
	protected void onDestroy() {
		super.onDestroy();
		// Frees the sound pool and any player when the activity is destroyed.
		sp.release();
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}
}
