/*
 * Runs an animal matching quiz. Each round shows one animal picture from the asset folder
 * Kids_Elearning/Animal, plays that animal's sound and offers five pictures to choose from.
 * onCreate fills files through getFromAssets before the first createNextScreen. Taps reach
 * gameLogic, which compares file-name tags and then starts another round or signals a wrong
 * choice. temp_image_position keeps every index already used as an answer, so no file is the
 * answer twice. Once the correct-answer count reaches the number of files, gameEnd opens GameOver.
 */
package com.lordevia.animals;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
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

public class AnimalToAnimal extends Activity implements View.OnClickListener {

	Drawable drawable;
	Intent gameover;
	private AdView adView;
	AdRequest adRequest;
	ImageView image1, image2, image3, image4, image5, source;
	ImageView first;
	/**
	 * Static, so it is shared by every instance. It is set when Back or home is pressed so that a
	 * delayed round setup that runs after finish() does not start audio.
	 */
	static boolean activity_close;
	ImageView second;
	Resources res;
	/**
	 * Count of correct answers; gameLogic ends the game when it equals files.length.
	 */
	int screenCounter = 0;
	int sequenceNumber = 0;
	/**
	 * Asset file names; an index into this array serves as an answer position, as a choice view's
	 * id, and as the key to its picture.
	 */
	String[] files;
	Random generator;
	/**
	 * Indices already used as answers; created once in onCreate and never cleared, so answers do
	 * not repeat within one activity.
	 */
	ArrayList<Integer> temp_image_position;
	/**
	 * The five indices of the current round; element 0 is always the answer, the rest are
	 * distractors.
	 */
	ArrayList<Integer> image_position;
	TableRow tableRow;
	Animation animBumpRotate, animFadeIn, objectshake;
	LayoutAnimationController layoutcontroller;
	Animation layoutAnimation;
	MediaPlayer mediaPlayer;
	SoundPool sp;
	/**
	 * Index of the current answer in files; the delayed runnable reads it when it runs, not when
	 * it is posted.
	 */
	int correct_answer_postion_new;
	/**
	 * Sample ids returned by SoundPool.load, passed to play in gameLogic.
	 */
	int right, wrong;
	String wrongQuestion = null;

	StringBuilder sb = new StringBuilder();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.object_to_object);

		// Because the flag is static, an earlier instance that closed may have left it true;
		// resetting it lets this instance play audio.
		activity_close = false;

		adView = (AdView) findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		RelativeLayout rLayout = (RelativeLayout) findViewById(R.id.r3);
		res = getResources();
		try {
			// If the open fails, only the stack trace is printed and the layout gets whatever
			// drawable holds, which is null on first creation.
			drawable = Drawable.createFromStream(getAssets().open(
					"Kids_Elearning/Icon/second_animals_background.png"), null);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		rLayout.setBackgroundDrawable(drawable);

		final TextView txt = (TextView) findViewById(R.id.label);

		txt.setText("Match Animal To Animal");
		txt.setTextColor(Color.WHITE);
		txt.setPadding(10, 2, 10, 2);

		GradientDrawable shape = new GradientDrawable();
		shape.setCornerRadius(10);
		shape.setStroke(1, Color.WHITE);
		shape.setColor(Color.parseColor("#845422"));
		txt.setBackgroundDrawable(shape);

		try {
			// files must be filled before createNextScreen, which indexes into it.
			getFromAssets();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		temp_image_position = new ArrayList<Integer>();
		temp_image_position.clear();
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
		// Loaded from the same resource as animBumpRotate but as a separate Animation; it shakes a
		// wrong choice.
		objectshake = AnimationUtils.loadAnimation(this,
                R.anim.animbumprotate);

		// One Animation instance shared by all five choice views.
		Animation slide = AnimationUtils.loadAnimation(this,
                R.anim.animbump);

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

		// maxStreams is 1, so at most one right or wrong effect sounds at a time.
		sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		wrong = sp.load(this, R.raw.tryagain, 1);
		right = sp.load(this, R.raw.right, 1);

		gameover = new Intent(this, GameOver.class);
		createNextScreen();

		ImageView back = (ImageView) findViewById(R.id.back);
		back.setImageResource(R.drawable.home);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Drops one trailing newline when the builder is longer than one character, e.g.
				// "a\n" becomes "a".
				if (sb.toString().length() > 1) {
					String str = sb.toString();
					if (str.charAt(str.length() - 1) == '\n') {
						sb.deleteCharAt(sb.toString().lastIndexOf("\n"));
					}
				}
				// The player is stopped and released before finish so the animal sound does not
				// outlast the screen.
				if (mediaPlayer != null) {
					mediaPlayer.stop();
					mediaPlayer.release();
				}
				// Set before finish so a round setup still pending on the handler skips its audio.
				activity_close = true;
				finish();
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back does the same cleanup as the home button; the event is still passed to super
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

	/**
	 * Waits 1000 ms so the last right sound can play, then opens GameOver with the extra Name set
	 * to "Animal" and finishes this activity.
	 */
	public void gameEnd() {
		int DELAY = 1000;
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				Intent i = new Intent(getApplicationContext(), GameOver.class);
				i.putExtra("Name", "Animal");
				startActivity(i);

				finish();

			}
		}, DELAY);
	}

	/**
	 * Builds one round: draws an unused answer, posts the target update for 1500 ms later, then
	 * picks four distractors, shuffles all five and loads them into the choice views at once.
	 */
	private void createNextScreen() {

		generator = new Random();

		boolean number_valid = true;
		image_position = new ArrayList<Integer>();
		image_position.clear();
		Log.i("create", "1");
		// Redraws until the index is unused; e.g. with 10 files and {3, 7} used, drawing 7 is
		// rejected and drawing 2 is accepted and recorded in both lists.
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
		int DELAY = 1500;
		Handler handler = new Handler();
		// The five choices appear at once, while the target picture, its tag and its sound appear
		// only after the delay.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Log.i("create", "6");
				// files.length is one past the last index, so no file's position matches this tag.
				Integer secondTag = files.length;

				String temp_item = files[correct_answer_postion_new];
				// Drops the last four characters, e.g. "cat.png" becomes "cat", the name looked up
				// as a raw sound resource.
				String item = temp_item.substring(0,
						temp_item.length() - 4);

				first = (ImageView) findViewById(R.id.firstVeg2Veg);
				try {
					drawable = Drawable
							.createFromStream(
									getAssets()
											.open("Kids_Elearning/Animal/"
                                                    + temp_item), null);
				} catch (IOException e) {
					e.printStackTrace();
				}

				first.setImageDrawable(drawable);
				// gameLogic compares each choice's tag (a file name) with this tag.
				first.setTag(temp_item);
				first.setBackgroundResource(R.drawable.view_default);
				first.getLayoutParams().width = 200;
				first.getLayoutParams().height = 150;

				int resID = getResources().getIdentifier(item, "raw",
						getPackageName());

				// Skips audio when Back or home was pressed during the delay.
				if (!activity_close) {
					// The previous round's player is released before it is replaced.
					if (mediaPlayer != null) {
						mediaPlayer.release();
					}
					mediaPlayer = MediaPlayer.create(getApplicationContext(),
							resID);
					mediaPlayer.start();
				}

				second = (ImageView) findViewById(R.id.secondVeg2Veg);
				second.setTag(secondTag);
				second.setBackgroundResource(R.drawable.view_default);
				second.setImageResource(R.drawable.questionsmall);
				second.getLayoutParams().width = 200;
				second.getLayoutParams().height = 150;

				tableRow.setLayoutAnimation(layoutcontroller);

			}
		}, DELAY);
		Log.i("create", "8");
		// Adds distinct indices other than the answer until there are five; e.g. answer 4 with
		// draws 4, 1, 1, 8, 0, 6 gives [4, 1, 8, 0, 6].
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

		// Builds a random order of 0..4 by rejecting repeats; slot k then shows
		// image_position.get(order[k]), so the answer can land in any of the five views.
		while (image_position_random.size() < 5) {
			int image_position_random_number = generator.nextInt(5);
			if (!image_position_random.contains(image_position_random_number)) {
				image_position_random.add(image_position_random_number);
			}
		}

		try {
			// The view id becomes the file index, which gameLogic uses to load
			// files[source.getId()] into the second view.
			image1.setId(image_position.get(image_position_random.get(0)));
			image1.setTag(files[image_position.get(image_position_random.get(0))]);
			image1.setBackgroundResource(0);
			drawable = Drawable.createFromStream(
					getAssets().open(
                            "Kids_Elearning/Animal/"
                                    + files[image_position
                                    .get(image_position_random.get(0))]), null);
			image1.setImageDrawable(drawable);
			image1.setBackgroundResource(R.drawable.view_default);

			image2.setId(image_position.get(image_position_random.get(1)));
			image2.setTag(files[image_position.get(image_position_random.get(1))]);
			image2.setBackgroundResource(0);
			drawable = Drawable.createFromStream(
					getAssets().open(
                            "Kids_Elearning/Animal/"
                                    + files[image_position
                                    .get(image_position_random.get(1))]), null);
			image2.setImageDrawable(drawable);
			image2.setBackgroundResource(R.drawable.view_default);

			image3.setId(image_position.get(image_position_random.get(2)));
			image3.setTag(files[image_position.get(image_position_random.get(2))]);
			image3.setBackgroundResource(0);
			drawable = Drawable.createFromStream(
					getAssets().open(
                            "Kids_Elearning/Animal/"
                                    + files[image_position
                                    .get(image_position_random.get(2))]), null);
			image3.setImageDrawable(drawable);
			image3.setBackgroundResource(R.drawable.view_default);

			image4.setId(image_position.get(image_position_random.get(3)));
			image4.setTag(files[image_position.get(image_position_random.get(3))]);
			image4.setBackgroundResource(0);
			drawable = Drawable.createFromStream(
					getAssets().open(
                            "Kids_Elearning/Animal/"
                                    + files[image_position
                                    .get(image_position_random.get(3))]), null);
			image4.setImageDrawable(drawable);
			image4.setBackgroundResource(R.drawable.view_default);

			image5.setId(image_position.get(image_position_random.get(4)));
			image5.setTag(files[image_position.get(image_position_random.get(4))]);
			image5.setBackgroundResource(0);
			drawable = Drawable.createFromStream(
					getAssets().open(
                            "Kids_Elearning/Animal/"
                                    + files[image_position
                                    .get(image_position_random.get(4))]), null);
			image5.setImageDrawable(drawable);
			image5.setBackgroundResource(R.drawable.view_default);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// The five choice views share this listener; the tapped view is kept in source for
		// gameLogic.
		source = (ImageView) v;
		gameLogic();
	}

	private void gameLogic() {

		try {

			// Taps made before the delayed setup has set a new tag on first do not match, because
			// the answer's tag is cleared; if first has never been set, the exception is caught
			// below.
			if (source.getTag().equals(first.getTag())) {
				sp.play(right, 1, 1, 0, 0, 1);
				// The answer is taken: no choice matches it again before the next question is shown.
				first.setTag(null);

                String tagId = source.getTag().toString();
                Log.d("tag", tagId + "");

                // The matched picture replaces the question mark in the second view.
                drawable = Drawable.createFromStream(getAssets().open(
                        "Kids_Elearning/Animal/" + files[source.getId()]), null);
                second.setImageDrawable(drawable);

				second.getLayoutParams().width = 200;
				second.getLayoutParams().height = 150;
				source.setBackgroundResource(0);
				screenCounter++;
				Log.i("Conter", screenCounter + "--" + files.length);
				// Ends once every file has been answered once; e.g. with 12 files, the 12th
				// correct answer calls gameEnd instead of starting another round.
				if (screenCounter == files.length) {
					gameEnd();
				} else {
					createNextScreen();

				}

            } else {
                // Wrong choice: plays the try-again sound, fades the target and shakes the chosen
                // view, and the round stays the same.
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

            String s = "Kids_Elearning/Animal/";
            // Strips the trailing slash and lists "Kids_Elearning/Animal"; if listing throws,
            // files stays null.
            files = assetManager.list(s.substring(0, s.length() - 1));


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
		// Frees the sound pool and the player when the activity is destroyed.
		sp.release();
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}
}
