/*
 * A name-to-picture matching quiz over the image files listed in an assets folder. Each round
 * picks an answer file that has not been used yet, and five image views get that file plus four
 * distinct random other files in shuffled order. After 1500 ms the answer's name, taken from its
 * file name, appears in the text view first, and a raw sound of the same name plays. A tap
 * compares the tapped image's tag with first's tag. A correct tap shows the picture in second and
 * either starts the next round or, once every file has been the answer, opens GameOver after one
 * second. temp_image_position and screenCounter carry progress across rounds, and the static
 * activity_close stops delayed playback after the screen is left.
 */
package com.lordevia.animals;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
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
import android.util.Log;
import android.view.Gravity;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class NameToAnimal extends Activity implements View.OnClickListener {

	// Declare the necessary Object references
	Bitmap bitmap;
	BitmapDrawable bd;
	ArrayList<Integer> temp_image_position;
	ArrayList<Integer> image_position;
	int correct_answer_postion_new;
	Drawable picture;
	TextView first;
	ImageView second;
	ImageView image1, image2, image3, image4, image5;
	Random generator;
	TableRow tableRow;
	/**
	 * Static, so the flag is shared by all instances. onCreate resets it so a new quiz can play
	 * sound again.
	 */
	static boolean activity_close = false;
	Intent gameover;
	String[] files;
	SoundPool sp;
	int right, wrong;
	public static ArrayList<String> f = new ArrayList<String>();
	// list of File objects
	File[] listFile;

	// Animations
	Animation animBumpRotate;
	Animation animFadeIn;
	Animation layoutAnimation;
	LayoutAnimationController layoutcontroller;
	Animation objectshake;
	Resources res;
	MediaPlayer mediaPlayer;
	ImageView source;
	/**
	 * Counts correct answers, and the quiz ends when this reaches files.length.
	 */
	int screenCounter = 0;
	String wrongQuestion = null;

	// for Advertisment Banner
	private AdView adView;
	AdRequest adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Remove notification bar
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.name_to_object);

		// Clears a true value left behind by an earlier instance.
		activity_close = false;
		// Advertisment code start from here
		adView = (AdView) this.findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// read image names from assets
		try {
			// files must be filled before createNextScreen runs, since every round draws indices
			// into it.
			getFromAssets();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		// Positions already used as correct answers
		temp_image_position = new ArrayList<Integer>();
		temp_image_position.clear();

		// Background color
		RelativeLayout rLayout = (RelativeLayout) findViewById(R.id.r1);
		res = getResources();
		try {
			picture = Drawable.createFromStream(getAssets().open(
					"Kids_Elearning/Icon/second_animals_background.png"), null);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		rLayout.setBackgroundDrawable(picture);

		TextView txt = (TextView) findViewById(R.id.label);
		txt.setText("Match Name To Animal");
		txt.setPadding(10, 2, 10, 2);
		txt.setTextColor(Color.WHITE);

		GradientDrawable shape = new GradientDrawable();
		shape.setCornerRadius(10);
		shape.setStroke(1, Color.WHITE);

		shape.setColor(Color.parseColor("#845422"));

		txt.setBackgroundDrawable(shape);

		Animation animBump = AnimationUtils.loadAnimation(this, R.anim.animbump);

		txt.startAnimation(animBump);

		// Handle tableRow
		tableRow = (TableRow) findViewById(R.id.trTableRowUpper);

		// Set animation to for LayoutAnimationController
		layoutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.animtranslate);

		// Set LayoutController
		layoutcontroller = new LayoutAnimationController(layoutAnimation);

		// Animation
		animBumpRotate = AnimationUtils.loadAnimation(this,
				R.anim.animbumprotate);
		animFadeIn = AnimationUtils.loadAnimation(this, R.anim.animfadein);
		// Calling slide_top and slide_bottom
		Animation slidetop = AnimationUtils.loadAnimation(this,
				R.anim.abc_slide_in_top);
		Animation slidebottom = AnimationUtils.loadAnimation(this,
				R.anim.abc_slide_in_bottom);
		// Loaded from the same resource as animBumpRotate, and played on a wrongly tapped image.
		objectshake = AnimationUtils.loadAnimation(this, R.anim.animbumprotate);

		// Handle ImageViews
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

		// SoundPool
		sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		wrong = sp.load(this, R.raw.tryagain, 1);
		right = sp.load(this, R.raw.right, 1);
		gameover = new Intent(getApplicationContext(), GameOver.class);
		// Call the createNextScreen method
		createNextScreen();
		
		ImageView backbutton = (ImageView)findViewById(R.id.back);
		backbutton.setImageResource(R.drawable.home);
		// Like the back key, this home button also releases mediaPlayer and sets activity_close.
		backbutton.setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v){
			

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

	StringBuilder sb = new StringBuilder();
	HashMap<String, String> map = new HashMap<String, String>();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Releasing the player and setting activity_close here keeps a question runnable that is
		// still queued from starting playback after the screen has closed.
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
		// The one-second delay gives the final right sound time to play before GameOver replaces
		// this screen.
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

	// list image copy to list array and apply select method
	private void createNextScreen() {
		generator = new Random();
		boolean number_valid = true;
		// Index 0 holds the answer, and the other four slots are filled by distractors below.
		image_position = new ArrayList<Integer>();
		image_position.clear();

		Log.i("create", 1 + "");
		while (number_valid) {

			// Rejection sampling over unused indices. For example, with 10 files of which 9 are
			// used, it takes 10 draws on average. An unused index always exists here, because
			// gameLogic stops calling this once screenCounter reaches files.length.
			correct_answer_postion_new = generator.nextInt(files.length);
			Log.i("create", 2 + "");
			if (temp_image_position.contains(correct_answer_postion_new)) {
				Log.i("create", 3 + "");
				continue;
			} else {
				Log.i("create", 4 + "");
				number_valid = false;
				temp_image_position.add(correct_answer_postion_new);
				image_position.add(correct_answer_postion_new);

			}
		}

		Log.i("create", 5 + "" + correct_answer_postion_new);

		// Show the question after a short delay
		int DELAY = 1500;

		Handler handler = new Handler();
		// The question appears 1500 ms later; until then, first keeps the previous round's text,
		// with no tag once that round was answered.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Log.i("create", 6 + "");
				// Set the tag of the second object to the correct
				// value so that it will match with the tag
				// on the first object.
				Integer secondTag = files.length;

				// Set the image to display.
				String fileName = files[correct_answer_postion_new];
				// Each name must be at least nine characters long. The last four characters are
				// dropped for the sound name, and the first four are also dropped for the shown
				// name. For example, "001_cat.png" gives the sound "001_cat" and the label "cat",
				// which is displayed as "Cat".
				String soundName = fileName.substring(0, fileName.length() - 4);
				String itemName = fileName.substring(4, fileName.length() - 4);
				Log.d("Image", itemName);
				first = (TextView) findViewById(R.id.first);
				first.setBackgroundResource(R.drawable.view_default);
				first.setText(itemName.substring(0, 1).toUpperCase() + itemName.substring(1)
						.toLowerCase());
				// The full file name is the key that gameLogic compares with the tapped image's
				// tag.
				first.setTag(fileName);
				first.getLayoutParams().width = 500;
				first.getLayoutParams().height = 150;

				first.setGravity(Gravity.CENTER);
				first.setTextColor(Color.rgb(0, 33,33));
				
				// Resources are looked up by name, so each image needs a raw resource named like
				// its file without the last four characters.
				int resID = getResources().getIdentifier(soundName, "raw",
						getPackageName());
				// Skipped after the back key or home button, so a runnable that was already queued starts no
				// playback.
				if (!activity_close) {
					if (mediaPlayer != null) {
						mediaPlayer.release();
					}
					mediaPlayer = MediaPlayer.create(getApplicationContext(),
							resID);
					mediaPlayer.start();
				}
				second = (ImageView) findViewById(R.id.second);
				// An Integer tag, which never equals a file-name String.
				second.setTag(secondTag);
				second.setImageResource(R.drawable.questionsmall);
				second.setBackgroundResource(R.drawable.view_default);
				second.getLayoutParams().width = 500;
				second.getLayoutParams().height = 150;

				// The row's children replay layoutcontroller's translate animation the next time
				// they are laid out.
				tableRow.setLayoutAnimation(layoutcontroller);
				Log.i("create", 7 + "");
			}
		}, DELAY);

		Log.i("create", 8 + "");
		// Load to 5 object and locate 1 object to second imageView

		while (image_position.size() < 5) {

			// Four distinct indices that differ from the answer are drawn. The loop can only
			// finish if there are at least five files.
			int distractor_position = generator.nextInt(files.length);
			if (distractor_position != correct_answer_postion_new) {

				if (image_position.contains(distractor_position))
					continue;
				else {

					image_position.add(distractor_position);
				}
			} else
				continue;
		}
		Log.i("create", 9 + "");
		ArrayList<Integer> image_position_random = new ArrayList<Integer>();
		image_position_random.clear();
		// Builds a random permutation of 0 to 4. For example, [3, 0, 4, 1, 2] puts
		// image_position[3] into image1 and the answer (slot 0) into image2.
		while (image_position_random.size() < 5) {
			int image_position_random_number = generator.nextInt(5);
			if (image_position_random.contains(image_position_random_number)) {

				continue;
			} else {
				image_position_random.add(image_position_random_number);

			}
		}

		try {

			Log.i("create", 10 + "");
			// The view id is replaced by the file's index so that gameLogic can use getId to index
			// files. From here on, these views are reached only through their fields.
			image1.setId(image_position.get(image_position_random.get(0)));
			image1.setTag(files[image_position.get(image_position_random.get(0))]);
			image1.setBackgroundResource(0);
			picture = Drawable.createFromStream(
					getAssets().open(
							"Kids_Elearning/Animal/"
									+ files[image_position
											.get(image_position_random.get(0))]),
					null);
			image1.setImageDrawable(picture);
			image1.setBackgroundResource(R.drawable.view_default);

			image2.setId(image_position.get(image_position_random.get(1)));
			image2.setTag(files[image_position.get(image_position_random
					.get(1))]);
			image2.setBackgroundResource(0);
			picture = Drawable.createFromStream(
					getAssets().open(
							"Kids_Elearning/Animal/"
									+ files[image_position
											.get(image_position_random.get(1))]),
					null);
			image2.setImageDrawable(picture);
			image2.setBackgroundResource(R.drawable.view_default);

			image3.setId(image_position.get(image_position_random.get(2)));
			image3.setTag(files[image_position.get(image_position_random
					.get(2))]);
			image3.setBackgroundResource(0);
			picture = Drawable.createFromStream(
					getAssets().open(
							"Kids_Elearning/Animal/"
									+ files[image_position
											.get(image_position_random.get(2))]),
					null);
			image3.setImageDrawable(picture);
			image3.setBackgroundResource(R.drawable.view_default);

			image4.setId(image_position.get(image_position_random.get(3)));
			image4.setTag(files[image_position.get(image_position_random
					.get(3))]);
			image4.setBackgroundResource(0);
			picture = Drawable.createFromStream(
					getAssets().open(
							"Kids_Elearning/Animal/"
									+ files[image_position
											.get(image_position_random.get(3))]),
					null);
			image4.setImageDrawable(picture);
			image4.setBackgroundResource(R.drawable.view_default);

			image5.setId(image_position.get(image_position_random.get(4)));
			image5.setTag(files[image_position.get(image_position_random
					.get(4))]);
			image5.setBackgroundResource(0);
			picture = Drawable.createFromStream(
					getAssets().open(
							"Kids_Elearning/Animal/"
									+ files[image_position
											.get(image_position_random.get(4))]),
					null);
			image5.setImageDrawable(picture);
			image5.setBackgroundResource(R.drawable.view_default);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void onClick(View v) {

		source = (ImageView) v;

		gameLogic();

	}

	private void gameLogic() {

		try {
			// Between a correct answer and the next question, first's tag is null, so any tap
			// takes the wrong branch.
			if (source.getTag().equals(first.getTag())) {
				sp.play(right, 1, 1, 0, 0, 1f);
				// The answer is taken: no choice matches it again before the next question is shown.
				first.setTag(null);
				String tagId = source.getTag().toString();
				Log.d("tag", tagId + "");
				picture = Drawable.createFromStream(
						getAssets().open(
								"Kids_Elearning/Animal/"
										+ files[source.getId()]), null);
				second.setImageDrawable(picture);
				second.getLayoutParams().width = 500;
				second.getLayoutParams().height = 150;
				source.setBackgroundResource(0);
				
					screenCounter++;
					Log.i("Conter",screenCounter+"--"+files.length);
				// Ends after every file has been the answer exactly once.
				if (screenCounter == files.length) {
					gameEnd();
				} else {
					createNextScreen();
				}
			} else {
				sp.play(wrong, 1, 1, 0, 0, 1f);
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
			String FILE_PATH = "Kids_Elearning/Animal/";
			// The trailing slash is cut off, so "Kids_Elearning/Animal" is listed. The entries are
			// bare file names, which is why the folder prefix is added whenever an image is
			// opened.
			files = assetManager.list(FILE_PATH.substring(0, FILE_PATH.length() - 1));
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
		// Frees the SoundPool and any player when the activity is destroyed.
		sp.release();
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}
}
