/*
 * Runs a bird-matching game in which each round shows one target bird and five choices, and the
 * child taps the matching choice. The asset folder listing loaded once in onCreate drives every
 * round. createNextScreen picks a target index not asked before, adds four distinct distractors,
 * shuffles them onto the five image views and, two seconds later, shows the target and plays its
 * sound. Taps pass through onClick to gameLogic, which compares the tapped view's tag with the
 * target's tag and either moves to the next screen or shakes the wrong choice. Once every file has
 * been the target, gameEnd opens the game-over screen after one second.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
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

public class BirdsToBirds extends Activity implements OnClickListener {

	private AdView adView;
	AdRequest adRequest;

	/**
	 * File names in the bird asset folder; an index into this array identifies a bird as a list
	 * entry, as a choice view's id and, minus its extension, as a sound resource name.
	 */
	String[] files;
	Random generator;
	Drawable d;
	ImageView image1, image2, image3, image4, image5;
	/**
	 * The five file indices for the current screen, with the target first and then the
	 * distractors.
	 */
	ArrayList<Integer> image_position;
	/**
	 * screenCounter counts correct answers; correct_answer_postion_new is the current target
	 * index, read later by the delayed task.
	 */
	int screenCounter = 0, sequenceNumber = 0, correct_answer_postion_new;
	SoundPool sp;
	/**
	 * Sample ids returned by SoundPool.load and passed to play.
	 */
	int right, wrong;
	MediaPlayer mediaPlayer;
	ImageView first, second;
	TableRow tableRow;
	Animation objectshake, animBumpRotate, animFadeIn, layoutAnimation;
	LayoutAnimationController layoutcontroller;
	Intent gameover;
	/**
	 * Every target index used so far, kept across screens so no bird is asked twice.
	 */
	ArrayList<Integer> temp_image_position;
	/**
	 * Static, so it outlives this instance; it is set when the user leaves and is read by the
	 * delayed task before any audio starts.
	 */
	static boolean activity_close;
	String wrongQuestion = null;
	ImageView source;
	StringBuilder sb = new StringBuilder();
	Integer[] playVegetables;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // Hide Status Bar
		setContentView(R.layout.object_to_object);

		// Reset here because the static flag keeps the true value left by an earlier instance that
		// was closed.
		activity_close = false;

		adView = (AdView) this.findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		/* Set Main Layout Background */
		RelativeLayout rLayout = (RelativeLayout) findViewById(R.id.r3);
		try {
			d = Drawable
					.createFromStream(
							getAssets()
									.open("Kids_Elearning/Icon/first_bird_background.png"),
							null);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// If the asset failed to open, d is still null on a fresh instance and that null is set as
		// the background.
		rLayout.setBackgroundDrawable(d);
		/* View Slide Animation & Also made Rounded Corners for View */
		TextView txt = (TextView) findViewById(R.id.label);
		txt.setText("Match Bird To Bird");
		txt.setTextColor(Color.WHITE);
		txt.setPadding(10, 2, 10, 2);
		GradientDrawable shape = new GradientDrawable();
		shape.setCornerRadius(10);
		shape.setStroke(1, Color.WHITE);
		shape.setColor(Color.parseColor("#845422"));
		txt.setBackgroundDrawable(shape);

		try {
			// Must run before createNextScreen, which indexes files.
			getFromAssets();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// Created before createNextScreen, which both reads this list and adds to it.
		temp_image_position = new ArrayList<Integer>();
		temp_image_position.clear();
		Animation animBump = AnimationUtils.loadAnimation(this, R.anim.animbump);
		txt.startAnimation(animBump);

        tableRow = (TableRow) findViewById (R.id.trTableRowUpper);
        layoutAnimation = AnimationUtils.loadAnimation(this,R.anim.animtranslate);
        layoutcontroller = new LayoutAnimationController(layoutAnimation);
        animBumpRotate = AnimationUtils.loadAnimation(this, R.anim.animbumprotate);
        animFadeIn = AnimationUtils.loadAnimation(this, R.anim.animfadein);
        objectshake = AnimationUtils.loadAnimation(this, R.anim.animbumprotate);
		Animation slide = AnimationUtils.loadAnimation(this, R.anim.animbump);

		image1 = (ImageView) findViewById(R.id.ivImage1);
		image1.setAnimation(slide);
		image1.setOnClickListener(this);

		image2 = (ImageView) findViewById(R.id.ivImage2);
		image2.setAnimation(slide);
		image2.setOnClickListener(this);

		image3 = (ImageView) findViewById(R.id.ivImage3);
		image3.setAnimation(slide);
		image3.setOnClickListener(this);

		image4 = (ImageView) findViewById(R.id.ivImage4);
		image4.setAnimation(slide);
		image4.setOnClickListener(this);

		image5 = (ImageView) findViewById(R.id.ivImage5);
		image5.setAnimation(slide);
		image5.setOnClickListener(this);

        // One stream only, so a new right or wrong sound stops any sound still playing.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        wrong = sp.load(this, R.raw.tryagain, 1);
        right = sp.load(this, R.raw.right, 1);
        gameover = new Intent(this, GameOver.class);
		createNextScreen();
		
		ImageView back = (ImageView)findViewById(R.id.back);
		back.setImageResource(R.drawable.home);
		
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Strips one trailing newline from sb when it holds more than one character, stops
				// the target sound and sets activity_close so a pending delayed task plays
				// nothing.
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
		});
		
	
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key does the same cleanup as the home button, then still passes the key on to
		// super.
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

	/**
	 * The Handler is created on the calling thread, the main thread here; after one second it
	 * starts GameOver with the extra "Name" set to "Bird" and finishes this activity.
	 */
	public void gameEnd() {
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

	private void createNextScreen() {
		generator = new Random();
		boolean number_valid = true;
		image_position = new ArrayList<Integer>();
		image_position.clear();

		Log.i("create", "1");
		// Draws random indices until it finds one not in temp_image_position, then records it in
		// both lists so it leads image_position. An unused index always remains, because gameLogic
		// calls this only while screenCounter, which equals the number of targets used, is below
		// files.length.
		while (number_valid) {

			correct_answer_postion_new = generator.nextInt(files.length);
			Log.i("create", "2");
			if (temp_image_position.contains(correct_answer_postion_new)) {
				Log.i("create", "3");
				number_valid = true;
			} else {
				Log.i("create", "4");
				number_valid = false;

				temp_image_position.add(correct_answer_postion_new);

				image_position.add(correct_answer_postion_new);
			}

		}
		Log.i("create", "5" + correct_answer_postion_new);
		int DELAY = 2000;
		Handler handler = new Handler();
		// The target image and its sound appear two seconds after the options are set up. Until
		// then first and second keep the previous round's values (first with no tag once that round
		// was answered), and on the first screen they are still null.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Log.i("create", "6");
			String temp_item = files[correct_answer_postion_new];
			// Drops the last four characters, so a name like "owl.png" becomes "owl", which is
			// then looked up as a raw sound resource.
			String item = temp_item.substring(0, temp_item.length() - 4);

			first = (ImageView) findViewById(R.id.firstVeg2Veg);
			
				try {
					d = Drawable
							.createFromStream(
									getAssets()
											.open("Kids_Elearning/Bird_With_Object/"+ temp_item), null);
				} catch (IOException e) {
					e.printStackTrace();
				}

				first.setImageDrawable(d);

				first.setTag(temp_item);

			    first.getLayoutParams().width = 200;
			    first.getLayoutParams().height = 150;
			    first.setBackgroundResource(R.drawable.view_default);
			    
			    // getIdentifier returns 0 when no raw resource has that name.
			    int resID = getResources().getIdentifier(item, "raw", getPackageName()); 
				// activity_close is set by the back key and home button, so the delayed task does not
				// start audio after the user has left.
				if (!activity_close) {
					
							// Releases the previous player before creating a new one, so only one
							// target sound plays at a time.
							if (mediaPlayer != null) {
								mediaPlayer.release();
							}
							mediaPlayer = MediaPlayer.create(getApplicationContext(), resID);
							mediaPlayer.start();
					}
						
			// files.length is one past the last file index, so this tag names no file.
			Integer secondTag = files.length;
			
			second = (ImageView) findViewById(R.id.secondVeg2Veg);
		    second.setTag(secondTag);
		    second.setBackgroundResource(R.drawable.view_default);
			second.setImageResource(R.drawable.questionsmall);
			second.getLayoutParams().width = 200;
			second.getLayoutParams().height = 150;
			
			// Sets the translate animation as the row's layout animation, which runs on the row's
			// children at its next layout.
			tableRow.setLayoutAnimation(layoutcontroller);
			
			}
		}, DELAY);

		Log.i("create", "8");
		// Adds distinct random indices other than the target until five are held; the loop can end
		// only if files has at least five entries.
		while (image_position.size() < 5) {
			int distractor_position = generator.nextInt(files.length);
			if (distractor_position != correct_answer_postion_new) {
				if (!image_position.contains(distractor_position)) {
					image_position.add(distractor_position);
				}
			}
		}

		Log.i("create", "9");
		ArrayList<Integer> image_position_random = new ArrayList<Integer>();
		image_position_random.clear();
		// Builds a random order of 0 to 4 by rejecting repeats. For example, [3,0,4,1,2] puts
		// image_position.get(3) on image1, so the target, entry 0, lands on image2.
		while (image_position_random.size() < 5) {

			int image_position_random_number = generator.nextInt(5);

			if (!image_position_random.contains(image_position_random_number)) {

				image_position_random.add(image_position_random_number);
			}
		}

		try {

			// Each view's id is replaced by its file index, which gameLogic reads back to show the
			// same picture in second. The tag holds the file name that is compared with first's
			// tag.
			image1.setId(image_position.get(image_position_random.get(0)));
			image1.setTag(files[image_position.get(image_position_random.get(0))]);
			image1.setBackgroundResource(0);
			
				d = Drawable
						.createFromStream(
								getAssets()
										.open("Kids_Elearning/Bird_With_Object/" + files[image_position
												.get(image_position_random
														.get(0))]), null);
				image1.setImageDrawable(d);
		    	image1.setBackgroundResource(R.drawable.view_default);

			image2.setId(image_position.get(image_position_random.get(1)));
			image2.setTag(files[image_position.get(image_position_random.get(1))]);
			image2.setBackgroundResource(0);
				d = Drawable
						.createFromStream(
								getAssets()
										.open("Kids_Elearning/Bird_With_Object/" + files[image_position
												.get(image_position_random
														.get(1))]), null);
				image2.setImageDrawable(d);
		    	image2.setBackgroundResource(R.drawable.view_default);

			image3.setId(image_position.get(image_position_random.get(2)));
			image3.setTag(files[image_position.get(image_position_random.get(2))]);
			image3.setBackgroundResource(0);
				d = Drawable
						.createFromStream(
								getAssets()
										.open("Kids_Elearning/Bird_With_Object/" + files[image_position
												.get(image_position_random
														.get(2))]), null);
				image3.setImageDrawable(d);
		    	image3.setBackgroundResource(R.drawable.view_default);

			image4.setId(image_position.get(image_position_random.get(3)));
			image4.setTag(files[image_position.get(image_position_random.get(3))]);
			image4.setBackgroundResource(0);
				d = Drawable
						.createFromStream(
								getAssets()
										.open("Kids_Elearning/Bird_With_Object/" + files[image_position
												.get(image_position_random
														.get(3))]), null);
				image4.setImageDrawable(d);
		    	image4.setBackgroundResource(R.drawable.view_default);

			image5.setId(image_position.get(image_position_random.get(4)));
			image5.setTag(files[image_position.get(image_position_random.get(4))]);
			image5.setBackgroundResource(0);
				d = Drawable
						.createFromStream(
								getAssets()
										.open("Kids_Elearning/Bird_With_Object/" + files[image_position
												.get(image_position_random
														.get(4))]), null);
				image5.setImageDrawable(d);
		    	image5.setBackgroundResource(R.drawable.view_default);

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		// Only the five choice views register this listener, so the cast to ImageView holds.
		source = (ImageView) v;
		gameLogic();
	}

	private void gameLogic() {

		try {
			// Before the first delayed task runs, first is null, so this comparison throws and the
			// catch below prints the exception; the tap then has no effect.
			if (source.getTag().equals(first.getTag())) {
				sp.play(right, 1, 1, 0, 0, 1);
				// The answer is taken: no choice matches it again before the next question is shown.
				first.setTag(null);
				String tagId = source.getTag().toString();
				Log.d("tag", "" + tagId);

				// source.getId() is the file index set in createNextScreen, so second shows the
				// same picture that was tapped.
				d = Drawable
						.createFromStream(
								getAssets()
										.open("Kids_Elearning/Bird_With_Object/" + files[source.getId()]), null);
				second.setImageDrawable(d);
				second.getLayoutParams().width = 200;
				second.getLayoutParams().height = 150;
				source.setBackgroundResource(0);

				screenCounter++;
				Log.i("Conter", screenCounter + "--" + files.length);

				// Each correct answer uses a new target, so reaching files.length means every file
				// has been the target once; with 12 files, for example, the twelfth correct tap
				// ends the game.
				if (screenCounter == files.length) {
					gameEnd();
				} else {
					// The next choices are placed at once, while second keeps showing the answer
					// until the delayed task replaces it.
					createNextScreen();
				}

			} else {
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

		AssetManager assetManager = getAssets();
		try {
			// Removes the trailing slash before listing. The returned names are relative to the
			// folder, which is why every open call prepends the folder path.
			files = assetManager.list("Kids_Elearning/Bird_With_Object/".substring(0, "Kids_Elearning/Bird_With_Object/".length()-1));
			for(int i=0; i<files.length; i++)
				Log.i("Image-name", files[i]);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the SoundPool and any target player when the activity is destroyed.
		sp.release();
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}
}
