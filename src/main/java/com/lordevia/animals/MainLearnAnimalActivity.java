/*
 * The animal section's menu screen. onCreate goes full screen and loads the layout, a banner ad
 * and a background image from assets. It attaches this activity as click listener to six text
 * buttons and a back image, and starts one shared entry animation on each of them. Each button
 * whose label matches an expected string gets a rounded, white-bordered colored background.
 * onClick maps the tapped view's id to either closing the screen or starting one of six
 * activities, and onBackPressed returns to MainActivity.
 */
package com.lordevia.animals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lordevia.animals_brids_kids_e_learning.R;
import com.lordevia.kidselearningproject.MainActivity;

import java.io.IOException;
import java.io.InputStream;

public class MainLearnAnimalActivity extends Activity implements
		View.OnClickListener {
	// Declaring View and Widget
	TextView learanimal, nametoanimal, animaltoname, animaltoanimal,
			animalsound, animalsong;
	ImageView back;

	// for Background Color
	View learanimalview, animaltonameview, nametoanimalview,
			animaltoanimalview, animalsoundview, animalsongview;

	// For Border
	GradientDrawable shape1, shape2, shape3, shape4, shape5, shape6;

	// for Advertisment Banner
	private AdView adView;
	AdRequest adRequest;

	// background color
	Drawable background;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so both window calls come
		// ahead of setContentView.
		super.onCreate(savedInstanceState);
		// Remove title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Remove notification bar
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main_learn_animal);

		// Advertisment code start from here
		adView = (AdView) this.findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		// The ad loads asynchronously, and the screen does not wait for it.
		adView.loadAd(adRequest);

		// Back Ground Color
		RelativeLayout rLayout = (RelativeLayout) findViewById(R.id.main_learn_animal);
		// Try-with-resources closes the asset stream. On an IOException, background stays null and
		// the layout is left with no background drawable.
		try (InputStream in = getAssets().open("Kids_Elearning/Icon/animals_background.png")) {
			background = Drawable.createFromStream(in, null);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		rLayout.setBackgroundDrawable(background);

		// Assigning XML elements
		learanimal = (TextView) findViewById(R.id.learnanimal);
		nametoanimal = (TextView) findViewById(R.id.nametoanimal);
		animaltoname = (TextView) findViewById(R.id.animaltoname);
		animaltoanimal = (TextView) findViewById(R.id.animaltoanimal);
		animalsound = (TextView) findViewById(R.id.animalsound);
		animalsong = (TextView) findViewById(R.id.animalsong);

		back = (ImageView) findViewById(R.id.back);

		// Assigning onClick Listener to TextViews
		learanimal.setOnClickListener(this);
		nametoanimal.setOnClickListener(this);
		animaltoname.setOnClickListener(this);
		animaltoanimal.setOnClickListener(this);
		animalsound.setOnClickListener(this);
		animalsong.setOnClickListener(this);
		back.setOnClickListener(this);

		// calling Animation
		Animation anim_root_start = AnimationUtils.loadAnimation(this,
				R.anim.anim_root_start);

		// One Animation instance is shared by all seven views, so they run with the same timing.
		learanimal.startAnimation(anim_root_start);
		nametoanimal.startAnimation(anim_root_start);
		animaltoname.startAnimation(anim_root_start);
		animaltoanimal.startAnimation(anim_root_start);
		animalsound.startAnimation(anim_root_start);
		animalsong.startAnimation(anim_root_start);
		back.startAnimation(anim_root_start);
		// Border
		if (learanimal.getText().equals("Learn Animal")) {
			shape1 = new GradientDrawable();
			// GradientDrawable takes pixels, so this is a 10 px corner radius with a 3 px white
			// stroke, and the same values are used for all six buttons.
			shape1.setCornerRadius(10);
			shape1.setStroke(3, Color.WHITE);

			shape1.setColor(Color.parseColor("#5b391e"));

			// This id is the one learanimal was found by, so learanimalview is the same view
			// object.
			learanimalview = findViewById(R.id.learnanimal);

			learanimalview.setBackgroundDrawable(shape1);

		}
		// shape3 goes to this button and shape2 to the next one. The shape numbers do not follow
		// the order of the buttons.
		if (nametoanimal.getText().equals("Name to Animal")) {
			shape3 = new GradientDrawable();
			shape3.setCornerRadius(10);
			shape3.setStroke(3, Color.WHITE);

			shape3.setColor(Color.parseColor("#028900"));

			nametoanimalview = findViewById(R.id.nametoanimal);

			nametoanimalview.setBackgroundDrawable(shape3);

		}

		if (animaltoname.getText().equals("Animal to Name")) {
			shape2 = new GradientDrawable();
			shape2.setCornerRadius(10);
			shape2.setStroke(3, Color.WHITE);

			shape2.setColor(Color.parseColor("#ff0000"));

			animaltonameview = findViewById(R.id.animaltoname);

			animaltonameview.setBackgroundDrawable(shape2);

		}
		if (animaltoanimal.getText().equals("Animal to Animal")) {
			shape4 = new GradientDrawable();
			shape4.setCornerRadius(10);
			shape4.setStroke(3, Color.WHITE);

			shape4.setColor(Color.parseColor("#74d600"));

			animaltoanimalview = findViewById(R.id.animaltoanimal);

			animaltoanimalview.setBackgroundDrawable(shape4);

		}
		if (animalsound.getText().equals("Animal Sound")) {
			shape5 = new GradientDrawable();
			shape5.setCornerRadius(10);
			shape5.setStroke(3, Color.WHITE);

			shape5.setColor(Color.parseColor("#f37735"));

			animalsoundview = findViewById(R.id.animalsound);

			animalsoundview.setBackgroundDrawable(shape5);

		}
		if (animalsong.getText().equals("Animal Song")) {
			shape6 = new GradientDrawable();
			shape6.setCornerRadius(10);
			shape6.setStroke(3, Color.WHITE);

			shape6.setColor(Color.parseColor("#845422"));

			animalsongview = findViewById(R.id.animalsong);

			animalsongview.setBackgroundDrawable(shape6);

		}

	}

	public void onClick(View v) {

		// pointing Activity according to View ID
		// Back Button
		switch (v.getId()) {

		case (R.id.back):
			// The back image only closes this screen, whereas the system back key also restarts
			// MainActivity.
			finish();
			break;

		case (R.id.learnanimal):
			// The application context only names the target package. The launch goes through this
			// activity's startActivity, so the new screen opens in the current task.
			Intent openlearnanimal = new Intent(getApplicationContext(),
					LearnAnimal.class);
			startActivity(openlearnanimal);
			break;

		case (R.id.nametoanimal):
			Intent opennametoanimal = new Intent(getApplicationContext(),
					NameToAnimal.class);
			startActivity(opennametoanimal);
			break;

		case (R.id.animaltoname):
			Intent openanimaltoname = new Intent(getApplicationContext(),
					AnimalToName.class);
			startActivity(openanimaltoname);
			break;

		case (R.id.animaltoanimal):
			Intent openanimaltoanimal = new Intent(getApplicationContext(),
					AnimalToAnimal.class);
			startActivity(openanimaltoanimal);
			break;

		case (R.id.animalsound):
			Intent openanimalsound = new Intent(getApplicationContext(),
					AnimalSound.class);
			startActivity(openanimalsound);
			break;

		case (R.id.animalsong):
			Intent openanimalsong = new Intent(getApplicationContext(),
					PlayAnimalSong.class);
			startActivity(openanimalsong);
			break;

		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes this activity. FLAG_ACTIVITY_CLEAR_TOP then removes
		// any activities above an existing MainActivity in the task before showing it.
		super.onBackPressed();
		Intent i = new Intent(MainLearnAnimalActivity.this, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}
}
