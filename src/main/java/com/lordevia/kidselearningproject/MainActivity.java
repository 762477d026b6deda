/*
 * Shows the full-screen home page and turns three image tiles into navigation buttons. onCreate
 * sizes each tile from the screen's pixel metrics, registers this activity as their click listener
 * and starts one shared entry animation on them. onClick then maps the tapped view's id to the
 * animal, bird or drawing activity and starts it. Back closes this screen.
 */
package com.lordevia.kidselearningproject;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lordevia.animals.MainLearnAnimalActivity;
import com.lordevia.animals_brids_kids_e_learning.R;
import com.lordevia.birds.MainLearnBirdsActivity;
import com.lordevia.drawing.MainDrawingActivity;

public class MainActivity extends Activity implements View.OnClickListener {

	Resources res;
	Bitmap bitmap;
	BitmapDrawable bd;
	ImageView animal,birds,paint;
	ImageView alphabets,bodyparts,colors,country,days,flowers,fruit,maths,months,number,puzzle,seasons,shape,vegitables,vehicle;
	Runnable r;
	final Handler handler = new Handler();
	String pathName;
	int width, height;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the framework throws, so
		// this and the fullscreen flag come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		// Each tile gets a third of the screen width and a sixth of its height after a 50-pixel
		// margin, with integer division dropping the remainder: on a 1080x1920 screen, (1080-50)/3
		// = 343 and (1920-50)/6 = 311 pixels.
		width = (outMetrics.widthPixels - 50) / 3;
		height = (outMetrics.heightPixels - 50) / 6;

		setContentView(R.layout.home_page);

		animal = (ImageView) findViewById(R.id.animal);
		birds = (ImageView) findViewById(R.id.birds);
		paint = (ImageView) findViewById(R.id.paint);
		
		// The views are not yet laid out here, so writing the layout params directly is enough for
		// the first layout pass to use these sizes without a requestLayout call.
		animal.getLayoutParams().height = height;
		birds.getLayoutParams().height = height;
		paint.getLayoutParams().height = height;
		
		
		animal.getLayoutParams().width = width;
		birds.getLayoutParams().width = width;
		paint.getLayoutParams().width = width;
		
		animal.setOnClickListener(this);
		birds.setOnClickListener(this);
		paint.setOnClickListener(this);

		// A single Animation instance drives all three tiles, so they run the entry effect in
		// step.
		Animation animStart = AnimationUtils.loadAnimation(this, R.anim.anim_root_start);
		animal.startAnimation(animStart);
		birds.startAnimation(animStart);
		paint.startAnimation(animStart);
	}

	@Override
	public void onClick(View v) {
		Intent i;
		// Only the three registered tiles reach this switch; any other id falls to the default and
		// does nothing.
		switch (v.getId()) {

		case R.id.animal:
			i = new Intent(getApplicationContext(), MainLearnAnimalActivity.class);
			startActivity(i);
			break;
		case R.id.birds:
			i = new Intent(getApplicationContext(), MainLearnBirdsActivity.class);
			startActivity(i);
			break;
		case R.id.paint:
			i = new Intent(getApplicationContext(), MainDrawingActivity.class);
			startActivity(i);
			break;

		default:
			break;
		}
	}

	/**
	 * Back on the home page ends this activity through the framework's default handling and an
	 * explicit finish.
	 */
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
	}

}
