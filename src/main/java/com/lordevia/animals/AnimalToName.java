/*
 * Runs a matching quiz over the animal pictures listed in the assets folder. Each round,
 * createNextScreen picks a file index not yet used as an answer and adds two other distinct
 * indices. It fills the three buttons with their names in random order, and 1.5 seconds later it
 * shows the answer's picture and plays its sound. onClick and gameLogic compare the tapped
 * button's tag with the picture's tag. A right answer starts the next round, or GameOver once
 * every file has been the answer. The static activity_close flag stops a delayed round from
 * playing sound after the back or home control has closed the screen.
 */
package com.lordevia.animals;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

@SuppressLint("DefaultLocale")
public class AnimalToName extends Activity implements OnClickListener {
	AdRequest adRequest;
	private AdView adView;

	String[] files;
	String name;

	Button source;
	ImageView first;
	TextView second;

	BitmapDrawable bd;
	Bitmap bitmap;
	Drawable d;
	String pathName;

	File[] listFile;

	Random generator;

	MediaPlayer mediaPlayer;
	/**
	 * Static, so it is shared by every instance of this screen; onCreate resets it to false and
	 * both close paths set it to true.
	 */
	static boolean activity_close;

	Intent gameover;
	Button image1, image2, image3;
	TableRow tableRow;
	Animation layoutAnimation, objectshake, animBumpRotate, animFadeIn;

	LayoutAnimationController layoutcontroller;
	/**
	 * Index into files of this round's correct animal; the delayed picture runnable reads it, so a
	 * new round replaces it only after that runnable has been posted.
	 */
	int correct_answer_postion_new;
	/**
	 * This round's three file indices: the answer first, then two distractors.
	 */
	ArrayList<Integer> image_position;

	SoundPool sp;
	int wrong, right;

	public static ArrayList<String> f = new ArrayList<String>();
	/**
	 * Count of correct answers; when it reaches files.length the game ends.
	 */
	int screenCounter = 0;
	Integer[] playVegetables;
	int sequenceNumber = 0, width;
	/**
	 * Every index already used as an answer; it is never cleared after onCreate, so each file is
	 * the answer at most once per game.
	 */
	ArrayList<Integer> temp_image_position;
	String wrongQuestion = null;
	StringBuilder sb = new StringBuilder();

 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.object_to_name);
		// Reset here because a previous instance may have left the static flag true.
		AnimalToName.activity_close = false;

		adView = (AdView) findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		RelativeLayout rLayout = (RelativeLayout) findViewById(R.id.r2);

		try {
			// get input stream
			d = Drawable.createFromStream(getAssets().open(
					"Kids_Elearning/Icon/second_animals_background.png"), null);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		rLayout.setBackgroundDrawable(d);
		try {
			// Must run before createNextScreen, which indexes files.
			getFromAssets();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		temp_image_position = new ArrayList<Integer>();
		temp_image_position.clear();

		TextView txt = (TextView) findViewById(R.id.label);
		txt.setText("Match Animal To Name");

		// text color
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
		layoutAnimation = AnimationUtils.loadAnimation(this, R.anim.animtranslate);
		layoutcontroller = new LayoutAnimationController(layoutAnimation);

		animBumpRotate = AnimationUtils.loadAnimation(this, R.anim.animbumprotate);
		animFadeIn = AnimationUtils.loadAnimation(this, R.anim.animfadein);
		objectshake = AnimationUtils.loadAnimation(this, R.anim.animbumprotate);
		
		// Animation for bottom UP
 		Animation animslide = AnimationUtils.loadAnimation(this,
 				android.support.v7.appcompat.R.anim.abc_slide_in_bottom);

		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		// Splits the screen width, less 50 px, into three button widths: on a 1080 px screen,
		// (1080 - 50) / 3 = 343 px each.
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

		// Initialize SoundPool
		sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		// The returned sample ids are what gameLogic passes to sp.play.
		wrong = sp.load(this, R.raw.tryagain, 1);
		right = sp.load(this, R.raw.right, 1);

		gameover = new Intent(this, GameOver.class);

		// Runs only after the buttons have their listeners and the sounds are loaded, because it
		// writes to image1..3 straight away.
		createNextScreen();
	 
		ImageView back = (ImageView)this.findViewById(R.id.back);
		back.setImageResource(R.drawable.home);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Drops one trailing newline from sb, and only when sb holds more than one
				// character.
				if (sb.toString().length() > 1) {
					String str = sb.toString();
					if (str.charAt(str.length() - 1) == '\n')
						sb.deleteCharAt(sb.toString().lastIndexOf("\n"));
				}
				if (mediaPlayer != null) {
					mediaPlayer.stop();
					mediaPlayer.release();
				}
				// Set before finish so that a picture runnable still waiting in the Handler skips
				// its sound.
				activity_close = true;
				AnimalToName.this.finish();
			}
		});

		 
	}
 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key gets the same clean-up as the home icon; super is still called afterwards,
		// so the default back handling also runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (sb.toString().length() > 1) {
				String str = sb.toString();
				if (str.charAt(str.length() - 1) == '\n')
					sb.deleteCharAt(sb.toString().lastIndexOf("\n"));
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
	 * Waits 1000 ms, then opens GameOver with the extra "Name" = "Animal" and finishes this
	 * screen, so leaving GameOver does not return to a finished quiz.
	 */
	public void gameEnd() {
		int DELAY = 1000;

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			public void run() {

				Intent i = new Intent(getApplicationContext(), GameOver.class);
				i.putExtra("Name", "Animal");
				startActivity(i);
				finish();
			}
		}, DELAY);
	}

	@SuppressLint("DefaultLocale")
	private void createNextScreen() {
		generator = new Random();
		boolean number_valid = true;

		image_position = new ArrayList<Integer>();
		image_position.clear();
		Log.i("create", "1");
		// Draws random indices until one is not in temp_image_position; that one becomes the
		// answer and is recorded in both lists.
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
		// Buttons are refilled at once, but the picture, its tag and its sound change only after
		// 1500 ms, so for that time the old picture stays with its tag cleared.
		int DELAY = 1500;

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			public void run() {
				Log.i("create", "6");
				Integer secondTag = files.length;
				String temp_item = files[correct_answer_postion_new];
				// Drops the last four characters to get the raw sound resource name; for a name
				// such as "ani_cat.png" this gives "ani_cat".
				String item = temp_item.substring(0, temp_item.length() - 4);

				first = (ImageView) findViewById(R.id.firstVeg2Name);
				try {
					d = Drawable.createFromStream(getAssets().open(
							"Kids_Elearning/Animal/" + temp_item), null);
				} catch (IOException e) {
					e.printStackTrace();
				}
				first.setImageDrawable(d);

				// The full file name is the key that gameLogic compares with each button's tag.
				first.setTag(temp_item);
				first.setBackgroundResource(R.drawable.view_default);
				first.getLayoutParams().width = 500;
				first.getLayoutParams().height = 150;
				int resID = getResources().getIdentifier(item, "raw",
						getPackageName());

				// No sound once the back key or home button has closed the screen.
				if (!activity_close) {
					// The previous round's player is released before a new one replaces it.
					if (mediaPlayer != null) {
						mediaPlayer.release();
					}
					mediaPlayer = MediaPlayer.create(getApplicationContext(), resID);
					mediaPlayer.start();
				}
				second = (TextView) findViewById(R.id.secondVeg2Name);
				second.setTag(secondTag);
				second.setBackgroundResource(R.drawable.questionsmall);
				second.setText("");
				second.setTextColor(Color.BLACK); 
				second.setGravity(android.view.Gravity.CENTER);
				second.getLayoutParams().width = 200;
				second.getLayoutParams().height = 150;

				tableRow.setLayoutAnimation(layoutcontroller);
			}
		}, DELAY);
		Log.i("create", "8");

		// Adds random indices that differ from the answer and from each other until there are
		// three. Earlier answers may come back as distractors. The loop ends only if files holds
		// at least three names.
		while (image_position.size() < 3) {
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
		// Builds a random order of 0, 1 and 2 by drawing until all three have appeared; it decides
		// which button gets which of the three indices.
		while (image_position_random.size() < 3) {
			int image_position_random_number = generator.nextInt(3);
			if (!image_position_random.contains(image_position_random_number)) {
				image_position_random.add(image_position_random_number);
			}
		}
		try {
			// Each button's id becomes its file index, and its tag becomes the file name; only the
			// answer's button shares its tag with the picture.
			image1.setId(image_position.get(image_position_random.get(0)));
			image1.setTag(files[image_position.get(image_position_random
					.get(0))]);
			image1.setBackgroundResource(0);
			// The label drops the first four and the last four characters and then capitalizes the
			// first letter: "ani_cat.png" becomes "cat", then "Cat".
			name = files[image_position.get(image_position_random.get(0))]
					.substring(4,
							files[image_position.get(
									image_position_random.get(0))].length() - 4);
			Log.d("name",
					name.substring(0, 1).toUpperCase()
							+ name.substring(1).toLowerCase());
			image1.setText(name.substring(0, 1).toUpperCase()
					+ name.substring(1).toLowerCase());
			image1.setBackgroundResource(R.drawable.view_default);
			image1.setTextColor(Color.rgb(0, 33, 33));

			image2.setId(image_position.get(image_position_random.get(1)));
			image2.setTag(files[image_position.get(image_position_random
					.get(1))]);
			image2.setBackgroundResource(0);
			name = files[image_position.get(image_position_random.get(1))]
					.substring(4,
							files[image_position.get(
									image_position_random.get(1))].length() - 4);
			image2.setText(name.substring(0, 1).toUpperCase()
					+ name.substring(1).toLowerCase());
			image2.setBackgroundResource(R.drawable.view_default);
			image2.setTextColor(Color.rgb(0, 33, 33));

			image3.setId(image_position.get(image_position_random.get(2)));
			image3.setTag(files[image_position.get(image_position_random
					.get(2))]);

			name = files[image_position.get(image_position_random.get(2))]
					.substring(4,
							files[image_position.get(
									image_position_random.get(2))].length() - 4);
			image3.setText(name.substring(0, 1).toUpperCase()
					+ name.substring(1).toLowerCase());
			image3.setBackgroundResource(0);
			image3.setTextColor(Color.rgb(0, 33, 33));
			image3.setBackgroundResource(R.drawable.view_default);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
 
	public void onClick(View v) {
		// Only image1, image2 and image3 use this listener; the home icon has its own.
		source = (Button) v;
		gameLogic();
	}

	private void gameLogic() { 

		try {
			// The match is by tag. After a right answer the picture's tag is null until the next
			// picture is shown, so further taps count as wrong. Before the first picture appears,
			// first is still null and the exception is caught below.
			if (source.getTag().equals(first.getTag())) {

				sp.play(right, 1, 1, 0, 0, 1);
				// The answer is taken: no choice matches it again before the next question is shown.
				first.setTag(null);
				second.setBackgroundResource(0);
				// Writes the chosen name into the answer box beside the picture.
				second.setText(source.getText().toString());
				second.getLayoutParams().width = 500;
				second.getLayoutParams().height = 150;
				source.setBackgroundResource(0);
				// Because every answer index is distinct, reaching files.length means every listed
				// file has been asked.
				screenCounter++;
				Log.i("Conter", screenCounter + "--" + files.length);
				if (screenCounter == files.length) {
					gameEnd();
				} else {
					createNextScreen();
				}

			} else {
				// A wrong choice plays the try-again sound, fades the answer box and shakes the
				// tapped button; nothing else changes.
				sp.play(wrong, 1, 1, 0, 0, 1);
				second.startAnimation(animFadeIn);
				source.setBackgroundResource(R.drawable.view_default);
				source.startAnimation(objectshake);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lists the bundled assets folder. AssetManager.list takes the path without its trailing
	 * slash, hence the substring. On IOException files is left unchanged.
	 */
	public void getFromAssets() throws FileNotFoundException {
		AssetManager assetManager = getAssets();
		try {
			String strFolderPath = "Kids_Elearning/Animal/";
			files = assetManager.list(strFolderPath.substring(0,
					strFolderPath.length() - 1));
			// Logs each listed name, in the order that the quiz indices refer to.
			for (int i = 0; i < files.length; i++) {
				Log.i("Image-name", files[i]);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the sound effects and any remaining player when the screen is destroyed.
		sp.release();
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}
}
