/*
 * Runs a matching quiz: the name of a bird from the Bird_With_Object asset folder is shown and
 * spoken, and the child taps which of five pictures matches it. getFromAssets fills files once;
 * createNextScreen picks a not yet asked file as the answer plus four other files, shuffles them
 * onto image1 to image5 and, after a delay, sets up the question views. onClick hands the tapped
 * image to gameLogic, which compares its tag with the question's tag, and once every file has been
 * the answer gameEnd opens GameOver. The static activity_close flag keeps a pending delayed round
 * from starting audio after the screen closes.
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
import android.view.Gravity;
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

public class NameToBirds extends Activity implements OnClickListener {

	private AdView adView;

	AdRequest adRequest;

	Drawable d;

	String name;
	/**
	 * Question label; its tag holds the answer's file name, set by the delayed task in
	 * createNextScreen and cleared after a right answer.
	 */
	TextView first;
	/**
	 * Answer box: shows a question-mark image until answered, then the chosen picture.
	 */
	ImageView second;

	/**
	 * The image tapped last, set by onClick just before gameLogic reads it.
	 */
	ImageView source;

	/**
	 * Static, so it is shared by every instance. It is set on the back key and home button so a
	 * pending delayed round does not start audio after the screen is closed.
	 */
	static boolean activity_close;

	/**
	 * Count of right answers; the game ends when it reaches files.length.
	 */
	int screenCounter = 0;

	/**
	 * Plays the short right and try-again effects; wrong and right hold the ids returned by load.
	 */
	SoundPool sp;

	Random generator;

	LayoutAnimationController layoutcontroller;
	Animation layoutAnimation;

	TableRow tableRow;

	ImageView image1;
	ImageView image2;
	ImageView image3;
	ImageView image4;
	ImageView image5;

	/**
	 * File indices for the current round; index 0 is the answer and the next four are distractors.
	 */
	ArrayList<Integer> image_position;
	Animation animBumpRotate;
	Animation animFadeIn;
	Animation objectshake;
	/**
	 * File indices already used as answers, so no question repeats within one game.
	 */
	ArrayList<Integer> temp_image_position;
	int correct_answer_postion_new;

	/**
	 * File names listed from the Bird_With_Object asset folder; every index used in a round refers
	 * to this array.
	 */
	String[] files;

	Integer[] playVegetables;

	int sequenceNumber = 0;

	String wrongQuestion = null;

	Intent gameover;

	/**
	 * Plays the spoken name of the current answer; replaced each round.
	 */
	MediaPlayer mediaPlayer;

	StringBuilder sb = new StringBuilder();

	int wrong;
	int right;
	boolean coun;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.name_to_object);
		// Reset here because the static flag can still be true from an earlier instance that was
		// closed.
		activity_close = false;

		// banner ad code
		adView = (AdView) this.findViewById(R.id.adView);

		// Initiate a generic request to load it with an ad
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		RelativeLayout rLayout = (RelativeLayout) findViewById(R.id.r1);
		try {

			d = Drawable.createFromStream(
					getAssets().open(
							"Kids_Elearning/Icon/first_bird_background.png"),
					null);
		} catch (IOException e1) {
			e1.printStackTrace();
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
		txt.setText("Match Name To Bird");

		txt.setPadding(10, 2, 10, 2);
		txt.setTextColor(Color.WHITE);
		GradientDrawable shape = new GradientDrawable();
		shape.setCornerRadius(10);
		shape.setStroke(1, Color.WHITE);
		shape.setColor(Color.parseColor("#845422"));
		txt.setBackgroundDrawable(shape);
		Animation animBump = AnimationUtils.loadAnimation(this,
				R.anim.animbump);
		txt.startAnimation(animBump);

		tableRow = (TableRow) findViewById(R.id.trTableRowUpper);

		layoutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.animtranslate);

		layoutcontroller = new LayoutAnimationController(layoutAnimation);

		animBumpRotate = AnimationUtils.loadAnimation(this,
				R.anim.animbumprotate);
		animFadeIn = AnimationUtils.loadAnimation(this, R.anim.animfadein);

		// side for image on screen
		Animation slidetop = AnimationUtils.loadAnimation(this,
				android.support.v7.appcompat.R.anim.abc_slide_in_top);
		Animation slidebottom = AnimationUtils.loadAnimation(this,
				android.support.v7.appcompat.R.anim.abc_slide_in_bottom);
		objectshake = AnimationUtils.loadAnimation(this, R.anim.animbumprotate);

		image1 = (ImageView) findViewById(R.id.ivImage1);
		image1.startAnimation(slidetop);
		image1.setOnClickListener(this);
		image2 = (ImageView) findViewById(R.id.ivImage2);
		image2.startAnimation(slidebottom);
		image2.setOnClickListener(this);

		image3 = (ImageView) findViewById(R.id.ivImage3);
		image3.startAnimation(slidetop);
		image3.setOnClickListener(this);
		image4 = (ImageView) findViewById(R.id.ivImage4);
		image4.startAnimation(slidebottom);
		image4.setOnClickListener(this);
		image5 = (ImageView) findViewById(R.id.ivImage5);
		image5.startAnimation(slidetop);
		image5.setOnClickListener(this);

		// Allows only one effect stream at a time.
		sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		wrong = sp.load(this, R.raw.tryagain, 1);
		right = sp.load(this, R.raw.right, 1);

		gameover = new Intent(getApplicationContext(), GameOver.class);

		createNextScreen();

		final ImageView back = (ImageView) findViewById(R.id.back);
		back.setImageResource(R.drawable.home);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Drops one trailing newline from sb when it holds more than one character, as
				// onKeyDown does.
				if (sb.toString().length() > 1) {
					String str = sb.toString();
					if (str.charAt(str.length() - 1) == '\n') {
						sb.deleteCharAt(sb.toString().lastIndexOf("\n"));
					}
				}
				// Stops the spoken name so it does not keep playing after the screen closes.
				if (mediaPlayer != null) {
					mediaPlayer.stop();
					mediaPlayer.release();
				}
				// Set before finish so a round still waiting in its Handler skips starting audio.
				activity_close = true;
				finish();

			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
		// Other keys, and the back key after the cleanup above, still get the default handling.
		return super.onKeyDown(keyCode, event);
	}

	public void gameEnd() {

		// One second between the last right answer's sound and the GameOver screen.
		int DELAY = 1000;

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent i = new Intent(getApplicationContext(), GameOver.class);
				// GameOver receives the category under the key "Name".
				i.putExtra("Name", "Bird");
				startActivity(i);
				finish();
			}
		}, DELAY);

	}

	private void createNextScreen() {

		boolean number_valid = true;
		generator = new Random();
		image_position = new ArrayList<Integer>();
		image_position.clear();
		Log.i("create", "1");
		// pick a correct answer that has not been asked yet
		while (number_valid) {
			// Redraws until an index not in temp_image_position comes up. The list grows by one
			// per round and gameLogic calls this only while screenCounter is below files.length,
			// so a free index always exists; e.g. with 10 files after 3 rounds each draw succeeds
			// with chance 7/10.
			correct_answer_postion_new = generator.nextInt(files.length);
			Log.i("create", "2");
			if (temp_image_position.contains(correct_answer_postion_new)) {
				Log.i("create", "3");
			} else {
				Log.i("create", "4");
				number_valid = false;
				temp_image_position.add(correct_answer_postion_new);
				image_position.add(correct_answer_postion_new);
			}
		}

		Log.i("create", "5" + correct_answer_postion_new);
		// The question label, its sound and the answer box are set 1.5 s later, after the choices
		// are already shown. Until then first keeps its previous tag, which is null after a right
		// answer, so taps match nothing; on the first round first is still null and a tap ends in
		// the catch in gameLogic.
		int DELAY = 1500;

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				Log.i("create", "6");
				Integer secondTag = files.length;
				String temp_item = files[correct_answer_postion_new];
				// sound drops the 4-character extension, and item also drops the first 5
				// characters; e.g. "abcd_crow.png" gives sound "abcd_crow" and item "crow".
				String sound = temp_item.substring(0, temp_item.length() - 4);
				String item = temp_item.substring(5, temp_item.length() - 4);

				Log.d("Image", item);

				// Looks up a raw resource whose name equals the file name without its extension.
				int resID = getResources().getIdentifier(sound, "raw",
						getPackageName());
				// Audio is skipped if the screen closed during the delay; the previous player is
				// released first so only one is held.
				if (!activity_close) {
					if (mediaPlayer != null) {
						mediaPlayer.release();
					}
					mediaPlayer = MediaPlayer.create(getApplicationContext(),
							resID);
					mediaPlayer.start();
				}
				first = (TextView) findViewById(R.id.first);
				first.setBackgroundResource(R.drawable.view_default);
				// Capitalises only the first letter and lowercases the rest: "crOW" becomes
				// "Crow".
				first.setText(item.substring(0, 1).toUpperCase()
						+ item.substring(1).toLowerCase());
				// The full file name is the key gameLogic compares with each image's tag.
				first.setTag(temp_item);
				// Sizes are in pixels.
				first.getLayoutParams().width = 500;
				first.getLayoutParams().height = 150;
				first.setGravity(Gravity.CENTER);
				first.setTextColor(Color.rgb(0, 33, 33));

				second = (ImageView) findViewById(R.id.second);
				second.setTag(secondTag);

				second.setImageResource(R.drawable.questionsmall);
				second.setBackgroundResource(R.drawable.view_default);
				second.getLayoutParams().width = 500;
				second.getLayoutParams().height = 150;

				// Sets the row's layout animation, which plays on the row's next layout pass.
				tableRow.setLayoutAnimation(layoutcontroller);
				Log.i("create", "7");

			}
		}, DELAY);

		Log.i("create", "8");

		// fill the remaining choices with other distinct positions
		while (image_position.size() < 5) {

			// Needs at least five files: with fewer, no fifth distinct index exists and this loop
			// never ends. Draws equal to the answer or to an index already chosen are skipped.
			int distractor_position = generator.nextInt(files.length);
			if (distractor_position != correct_answer_postion_new
					&& !image_position.contains(distractor_position)) {
				image_position.add(distractor_position);
			}

		}

		Log.i("create", "9");

		// random order in which the choices are shown
		ArrayList<Integer> image_position_random = new ArrayList<Integer>();
		image_position_random.clear();
		while (image_position_random.size() < 5) {

			// Builds a random permutation of 0 to 4 that decides which slot gets which choice;
			// e.g. [3,0,4,1,2] puts image_position.get(3) on image1 and the answer, at position 0,
			// on image2.
			int image_position_random_number = generator.nextInt(5);
			if (!image_position_random.contains(image_position_random_number)) {
				image_position_random.add(image_position_random_number);
			}

		}

		try {

			// The view id is replaced by the file index so gameLogic can find the file again with
			// files[source.getId()], and the tag holds the file name used for the match. All five
			// images are set up the same way.
			image1.setId(image_position.get(image_position_random.get(0)));
			image1.setTag(files[image_position.get(image_position_random
					.get(0))]);
			image1.setBackgroundResource(0);

			d = Drawable
					.createFromStream(
							getAssets().open(
									"Kids_Elearning/Bird_With_Object/"
											+ files[image_position.get(image_position_random
													.get(0))]), null);
			image1.setImageDrawable(d);
			image1.setBackgroundResource(R.drawable.view_default);

			image2.setId(image_position.get(image_position_random.get(1)));
			image2.setTag(files[image_position.get(image_position_random
					.get(1))]);
			image2.setBackgroundResource(0);

			d = Drawable
					.createFromStream(
							getAssets().open(
									"Kids_Elearning/Bird_With_Object/"
											+ files[image_position.get(image_position_random
													.get(1))]), null);
			image2.setImageDrawable(d);
			image2.setBackgroundResource(R.drawable.view_default);

			image3.setId(image_position.get(image_position_random.get(2)));
			image3.setTag(files[image_position.get(image_position_random
					.get(2))]);
			image3.setBackgroundResource(0);

			d = Drawable
					.createFromStream(
							getAssets().open(
									"Kids_Elearning/Bird_With_Object/"
											+ files[image_position.get(image_position_random
													.get(2))]), null);
			image3.setImageDrawable(d);
			image3.setBackgroundResource(R.drawable.view_default);

			image4.setId(image_position.get(image_position_random.get(3)));
			image4.setTag(files[image_position.get(image_position_random
					.get(3))]);
			image4.setBackgroundResource(0);

			d = Drawable
					.createFromStream(
							getAssets().open(
									"Kids_Elearning/Bird_With_Object/"
											+ files[image_position.get(image_position_random
													.get(3))]), null);
			image4.setImageDrawable(d);
			image4.setBackgroundResource(R.drawable.view_default);

			image5.setId(image_position.get(image_position_random.get(4)));
			image5.setTag(files[image_position.get(image_position_random
					.get(4))]);
			image5.setBackgroundResource(0);

			d = Drawable
					.createFromStream(
							getAssets().open(
									"Kids_Elearning/Bird_With_Object/"
											+ files[image_position.get(image_position_random
													.get(4))]), null);
			image5.setImageDrawable(d);
			image5.setBackgroundResource(R.drawable.view_default);

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		// Only the five choice images use this listener, so the cast holds.
		source = (ImageView) v;
		gameLogic();
	}

	private void gameLogic() {

		try {

			// A match needs the tapped image's file name to equal the question's; a null tag on
			// first never matches.
			if (source.getTag().equals(first.getTag())) {

				sp.play(right, 1, 1, 0, 0, 1);
				// The answer is taken: no choice matches it again before the next question is shown.
				first.setTag(null);

				String tagId = source.getTag().toString();
				Log.d("tag", tagId + "");

				// source.getId() is the file index set in createNextScreen, so this loads the
				// tapped picture into the answer box.
				d = Drawable
						.createFromStream(
								getAssets().open(
										"Kids_Elearning/Bird_With_Object/"
												+ files[source.getId()]),
								null);
				second.setImageDrawable(d);

				second.getLayoutParams().width = 500;
				second.getLayoutParams().height = 150;
				source.setBackgroundResource(0);

				screenCounter++;

				Log.i("Conter", screenCounter + "--" + files.length);

				// Each right answer uses up one file, so the game ends once every file has been
				// the answer once.
				if (screenCounter == files.length) {
					gameEnd();
				} else {
					coun = true;
					createNextScreen();
				}

			} else {
				// A wrong tap fades the answer box and shakes the tapped image; the round stays
				// the same.
				sp.play(wrong, 1, 1, 0, 0, 1);
				second.startAnimation(animFadeIn);
				source.setBackgroundResource(R.drawable.view_default);
				source.startAnimation(objectshake);

			}
		} catch (Exception e) {
			// Catches the IOException from opening the asset as well as any runtime error, so a
			// failed tap only prints a trace.
			e.printStackTrace();
		}
	}

	public void getFromAssets() throws FileNotFoundException {

		String path = "Kids_Elearning/Bird_With_Object/";

		AssetManager assetManager = getAssets();

		try {
			// remove the last character ("/") from path
			files = assetManager.list(path.substring(0, path.length() - 1));
			for (int i = 0; i < files.length; i++) {
				Log.i("Image-name", files[i]);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		// Frees the native resources of the sound pool and of the player when the activity is
		// destroyed.
		super.onDestroy();
		sp.release();
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}
}
