/*
 * Shows a full-screen end-of-game screen with an ad banner, an animated back image that closes the
 * screen when tapped, and a cheering sound. The string extra "Name" picks a background image from
 * the app's assets. "Animal", "Bird" and "Number" each load their own picture, and any other value
 * keeps the layout's own background.
 */
package com.lordevia.gameovers;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lordevia.animals_brids_kids_e_learning.R;
import com.lordevia.sound.Sound;

import java.io.IOException;
import java.io.InputStream;

public class GameOver extends Activity {
	private AdView adView;
	AdRequest adRequest;

	ImageView back;
	Drawable background;
	String pathName;
	Resources res;
	BitmapDrawable bitmapDrawable;
	Bitmap bitmap;
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.gameover);
		// ads
		adView = (AdView) this.findViewById(R.id.adView);
		// Build a generic ad request
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		back = (ImageView) findViewById(R.id.back);
		Animation animation = AnimationUtils.loadAnimation(GameOver.this,
				R.anim.animtranslate);
		back.startAnimation(animation);
		Sound sound = new Sound();
		sound.play("yay_snd", getApplicationContext());
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing this activity returns to the one below it in the back stack.
				finish();
			}
		});
		if (getIntent().getStringExtra("Name").equals("Animal")) {
			final RelativeLayout gameover = (RelativeLayout) findViewById(R.id.gameover);
			res = getResources();
			// Try-with-resources closes the asset stream. If opening fails, background keeps its
			// earlier value, which is null on first use, and a null background clears the layout's
			// background.
			try (InputStream in = GameOver.this.getAssets().open(
					"Kids_Elearning/Icon/animals_background.png")) {
				background = Drawable.createFromStream(in, null);
			} catch (IOException e) {
				e.printStackTrace();
			}
			gameover.setBackgroundDrawable(background);

		}

		// These are separate checks, but the values differ, so at most one block runs.
		if (getIntent().getStringExtra("Name").equals("Bird")) {
			final RelativeLayout gameover = (RelativeLayout) findViewById(R.id.gameover);
			try (InputStream in = GameOver.this.getAssets().open(
					"Kids_Elearning/Icon/main_bird_background.png")) {
				background = Drawable.createFromStream(in, null);
			} catch (IOException e) {
				e.printStackTrace();
			}
			gameover.setBackgroundDrawable(background);
		}
		if (getIntent().getStringExtra("Name").equals("Number")) {
			final RelativeLayout gameover = (RelativeLayout) findViewById(R.id.gameover);
			try (InputStream in = GameOver.this.getAssets().open(
					"Kids_Elearning/Icon/main_number_background.png")) {
				background = Drawable.createFromStream(in, null);
			} catch (IOException e) {
				e.printStackTrace();
			}
			gameover.setBackgroundDrawable(background);
		}
	}
}
