/*
 * Shows the bird section's menu: a full-screen page with a banner ad, a background image from
 * assets, six labelled buttons and a back image. onCreate finds the views, gives them all the same
 * slide-in animation and, when a button's text matches its expected label, a rounded coloured
 * background. onClick maps each view id to the activity it opens, and the back key returns to
 * MainActivity with the activities above it cleared.
 */
package com.lordevia.birds;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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

public class MainLearnBirdsActivity extends Activity implements OnClickListener {

	/**
	 * Banner ad view and the request loaded into it once in onCreate.
	 */
	private AdView adView;
	AdRequest adRequest;

	TextView learbirds;
	TextView nametobirds;
	TextView birdstoname;
	TextView birdstobirds;
	TextView birdsound;
	TextView birdssong;
	/**
	 * Background image read from assets; it stays null if the asset cannot be opened.
	 */
	Drawable d;
	ImageView back;

	/**
	 * One rounded background per button, each built only when that button shows its expected
	 * label.
	 */
	GradientDrawable shape1;
	GradientDrawable shape2;
	GradientDrawable shape3;
	GradientDrawable shape4;
	GradientDrawable shape5;
	GradientDrawable shape6;
	/**
	 * The same views as the TextView fields, looked up again by id to receive the shapes.
	 */
	View txtBrids_view;
	View txtBrids_to_Name_view;
	View txtName_to_Brids_view;
	View txtBrids_to_Brids_view;
	View txtBrids_Sound_view;
	View txtBrids_Song_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so the title bar is removed
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main_learn_brid);

		RelativeLayout rLayout = (RelativeLayout) findViewById(R.id.main_learn_bird);
		// banner ad code

		adView = (AdView) this.findViewById(R.id.adView);

		// Initiate a generic request to load it with an ad
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		try {

			d = Drawable.createFromStream(
					getAssets().open(
							"Kids_Elearning/Icon/main_bird_background.png"),
					null);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If the asset failed to open, d is null here and the layout is drawn with no background
		// instead of the activity failing.
		rLayout.setBackgroundDrawable(d);

		learbirds = (TextView) findViewById(R.id.learnbirds);
		nametobirds = (TextView) findViewById(R.id.nametobirds);
		birdstoname = (TextView) findViewById(R.id.birdstoname);
		birdstobirds = (TextView) findViewById(R.id.birdstobirds);
		birdsound = (TextView) findViewById(R.id.birdssound);
		birdssong = (TextView) findViewById(R.id.birdssong);
		back = (ImageView) findViewById(R.id.back);

		// All seven views share this activity as listener; onClick tells them apart by view id.
		learbirds.setOnClickListener(this);
		nametobirds.setOnClickListener(this);
		birdstoname.setOnClickListener(this);
		birdstobirds.setOnClickListener(this);
		birdsound.setOnClickListener(this);
		birdssong.setOnClickListener(this);
		back.setOnClickListener(this);

		// for button animation
		Animation slide = AnimationUtils.loadAnimation(this,
				R.anim.anim_root_start);

		// A single Animation object drives all seven views, so they slide in together.
		learbirds.startAnimation(slide);
		nametobirds.startAnimation(slide);
		birdstoname.startAnimation(slide);
		birdstobirds.startAnimation(slide);
		birdsound.startAnimation(slide);
		birdssong.startAnimation(slide);
		back.startAnimation(slide);

		// The style is applied only when the label text equals this exact literal; a button with
		// any other text keeps the background from its layout. Each block below uses a 10 px
		// corner radius and a 3 px white border, and differs only in fill colour.
		if (learbirds.getText().equals("Learn Bird")) {
			shape1 = new GradientDrawable();
			shape1.setCornerRadius(10);
			shape1.setStroke(3, Color.WHITE); // set stroke width and stroke
												// color
			shape1.setColor(Color.parseColor("#5b391e"));
			// Finds the same view as learbirds, so setting the background here styles that button.
			txtBrids_view = findViewById(R.id.learnbirds);
			txtBrids_view.setBackgroundDrawable(shape1);
		}

		if (nametobirds.getText().equals("Name to Bird")) {
			shape3 = new GradientDrawable();
			shape3.setCornerRadius(10);
			shape3.setStroke(3, Color.WHITE); // set stroke width and stroke
												// color
			shape3.setColor(Color.parseColor("#028900"));
			txtName_to_Brids_view = findViewById(R.id.nametobirds);
			txtName_to_Brids_view.setBackgroundDrawable(shape3);
		}
		if (birdstoname.getText().equals("Bird to Name")) {
			shape2 = new GradientDrawable();
			shape2.setCornerRadius(10);
			shape2.setStroke(3, Color.WHITE); // set stroke width and stroke
												// color
			shape2.setColor(Color.parseColor("#ff0000"));
			txtBrids_to_Name_view = findViewById(R.id.birdstoname);
			txtBrids_to_Name_view.setBackgroundDrawable(shape2);
		}

		if (birdstobirds.getText().equals("Bird to Bird")) {
			shape4 = new GradientDrawable();
			shape4.setCornerRadius(10);
			shape4.setStroke(3, Color.WHITE); // set stroke width and stroke
												// color
			shape4.setColor(Color.parseColor("#74d600"));
			txtBrids_to_Brids_view = findViewById(R.id.birdstobirds);
			txtBrids_to_Brids_view.setBackgroundDrawable(shape4);
		}

		if (birdsound.getText().equals("Bird Sound")) {
			shape5 = new GradientDrawable();
			shape5.setCornerRadius(10);
			shape5.setStroke(3, Color.WHITE); // set stroke width and stroke
												// color
			shape5.setColor(Color.parseColor("#f37735"));
			txtBrids_Sound_view = findViewById(R.id.birdssound);
			txtBrids_Sound_view.setBackgroundDrawable(shape5);

		}
		if (birdssong.getText().equals("Bird Song")) {
			shape6 = new GradientDrawable();
			shape6.setCornerRadius(10);
			shape6.setStroke(3, Color.WHITE); // set stroke width and stroke
												// color
			shape6.setColor(Color.parseColor("#845422"));
			txtBrids_Song_view = findViewById(R.id.birdssong);
			txtBrids_Song_view.setBackgroundDrawable(shape6);

		}

	}

	@Override
	public void onClick(View v) {
		// Each button case starts its exercise screen on top of this one; the back image only
		// closes this screen, unlike the back key.
		switch (v.getId()) {

		case R.id.back:
			finish();
			break;

		case R.id.learnbirds:
			Intent openlearnbirds = new Intent(getApplicationContext(),
					LearnBirds.class);
			startActivity(openlearnbirds);
			break;

		case R.id.nametobirds:
			Intent opennametobirds = new Intent(getApplicationContext(),
					NameToBirds.class);
			startActivity(opennametobirds);
			break;

		case R.id.birdstoname:
			Intent openbirdstoname = new Intent(getApplicationContext(),
					BirdsToName.class);
			startActivity(openbirdstoname);
			break;

		case R.id.birdstobirds:
			Intent openbirdstobirds = new Intent(getApplicationContext(),
					BirdsToBirds.class);
			startActivity(openbirdstobirds);
			break;

		case R.id.birdssound:
			Intent openbirdsound = new Intent(getApplicationContext(),
					BirdsSound.class);
			startActivity(openbirdsound);
			break;

		case R.id.birdssong:
			Intent openbirdsong = new Intent(getApplicationContext(),
					PlayBridsSong.class);
			startActivity(openbirdsong);
			break;

		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes this activity; MainActivity is then started with
		// FLAG_ACTIVITY_CLEAR_TOP, so if it is already in the task every activity above it is
		// closed and it comes to the front.
		super.onBackPressed();
		Intent i = new Intent(this, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}

}
