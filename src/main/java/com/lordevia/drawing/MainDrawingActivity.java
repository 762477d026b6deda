/*
 * Runs a finger-painting screen built around a DrawingView, with an ad banner, a brush panel that
 * slides in and out, and tool buttons for eraser, undo, redo, clear and save. The panel holds a
 * stroke seek bar and a grid of color swatches built from COLORS. Each swatch's tag is its index
 * into COLORS, so one shared listener can look the color back up. Whether the panel is shown is
 * read from its translationY: 0 means visible. Saving takes a bitmap of the canvas and hands it to
 * SaveTask, which writes a PNG off the main thread and reports the result in a toast.
 */
package com.lordevia.drawing;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lordevia.animals_brids_kids_e_learning.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainDrawingActivity extends Activity {
	/**
	 * Sixteen swatch colors, so there are two rows of 8 in portrait and one row of 16 in
	 * landscape.
	 */
	static int[] COLORS = { Color.rgb(255, 51, 255), Color.rgb(255, 230, 102),
			Color.rgb(148, 66, 50), Color.rgb(186, 123, 68),
			Color.rgb(252, 20, 20), Color.rgb(102, 255, 255),
			Color.rgb(70, 78, 202), Color.rgb(190, 255, 91),
			Color.rgb(15, 230, 0), Color.rgb(123, 0, 230),
			Color.rgb(255, 187, 50), Color.rgb(7, 5, 0),
			Color.rgb(129, 128, 127), Color.rgb(255, 4, 139),
			Color.rgb(51, 204, 255), Color.rgb(102, 255, 204) };
	private AdView adView;
	AdRequest adRequest;
	Button icon_brush;
	Button icon_eraser;
	Button undo_icon;
	Button icon_redo;
	Button icon_save;
	Button icon_cancel;
	private DrawingView mDrawingView;
	private SeekBar mBrushStroke;
	private ViewGroup mBrushPanel;
	private ViewGroup mBrushColors;
	/**
	 * Only the latest save task is kept, and onDestroy reaches its dialog through this field.
	 */
	private SaveTask mSaveTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_drawing);
		// ads
		adView = (AdView) this.findViewById(R.id.adView);
		// Build a generic ad request
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		mDrawingView = (DrawingView) findViewById(R.id.drawing_view);

		mDrawingView.setShape(R.drawable.page, R.drawable.page);
		mDrawingView.setDrawingColor(getResources().getColor(
				R.color.ab_color));

		mBrushPanel = (ViewGroup) findViewById(R.id.brush_panel);

		mBrushColors = (ViewGroup) findViewById(R.id.brush_colors);

		mBrushStroke = (SeekBar) findViewById(R.id.brush_stroke);
		mBrushStroke
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// The raw progress value becomes the stroke, so the seek bar's range sets
						// the range of strokes.
						mDrawingView.setDrawingStroke(progress);
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}
				});
		// The listener is already attached, so moving progress from 0 to 30 fires
		// onProgressChanged and the view starts with stroke 30.
		mBrushStroke.setProgress(30);

		// The panel's height is only known after layout, so the first pre-draw moves it off screen
		// by its own height: upward in landscape, downward in portrait. The listener then removes
		// itself so this runs once. Returning false cancels that frame, so the panel is never
		// drawn in its resting place first.
		mBrushPanel.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						mBrushPanel.getViewTreeObserver()
								.removeOnPreDrawListener(this);
						mBrushPanel
								.setTranslationY(isLandscape() ? -mBrushPanel
										.getHeight() : mBrushPanel.getHeight());
						return false;
					}
				});

		createBrushPanelContent();

		icon_brush = (Button) findViewById(R.id.icon_brush);
		icon_eraser = (Button) findViewById(R.id.icon_eraser);
		undo_icon = (Button) findViewById(R.id.undo_icon);
		icon_redo = (Button) findViewById(R.id.icon_redo);
		icon_save = (Button) findViewById(R.id.icon_save);
		icon_cancel = (Button) findViewById(R.id.icon_cancel);

		icon_brush.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any offset other than 0, including one partway through an animation, counts as
				// hidden and shows the panel.
				if (mBrushPanel.getTranslationY() == 0) {
					hideBrushPanel();
				} else {
					showBrushPanel();
				}

			}
		});
		icon_eraser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawingView.enableEraser();
			}
		});
		undo_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawingView.undoOperation();
			}
		});
		icon_redo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawingView.redoOperation();
			}
		});
		icon_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cache is copied before it is disabled, since disabling can release the
				// cached bitmap. The task compresses the copy.
				mDrawingView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
				mDrawingView.setDrawingCacheEnabled(true);
				mDrawingView.buildDrawingCache();
				Bitmap bitmap = mDrawingView.getDrawingCache();
				bitmap = bitmap.copy(bitmap.getConfig(), false);
				mDrawingView.setDrawingCacheEnabled(false);
				// Each tap starts a new task and replaces the stored one.
				mSaveTask = new SaveTask();
				mSaveTask.execute(bitmap);
			}
		});

		icon_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawingView.clearDrawing();
			}
		});

	}

	/**
	 * onPreExecute shows the dialog on the UI thread, doInBackground writes the file, and
	 * onPostExecute dismisses the dialog. A null File means failure.
	 */
	private class SaveTask extends AsyncTask<Bitmap, Void, File> {
		private ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			mProgressDialog = new ProgressDialog(MainDrawingActivity.this);
			mProgressDialog.setMessage(getString(R.string.saving));
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.show();
		}

		@Override
		protected void onPostExecute(File result) {
			mProgressDialog.dismiss();
			if (result != null) {
				Toast.makeText(MainDrawingActivity.this,
						getString(R.string.saved_as) + result.getName(),
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(MainDrawingActivity.this, getString(R.string.save_failed),
						Toast.LENGTH_LONG).show();
			}
		}

		@SuppressLint("SimpleDateFormat")
		@Override
		protected File doInBackground(Bitmap... params) {

			// Quoted parts are literal, so the name is Painter_, then the date and the time to the
			// second, then milliseconds (S), then .png.
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"'Painter_'yyyy-MM-dd_HH-mm-ss.S'.png'");
			String date = dateFormat.format(new Date());

			File imageFile = new File(Environment
					.getExternalStoragePublicDirectory(Environment
							.DIRECTORY_PICTURES), date);

			FileOutputStream out = null;
			try {
				out = new FileOutputStream(imageFile);
				// For PNG the quality argument of 75 is ignored, since the format is lossless. The
				// broadcast asks the media scanner to index the new file.
				if (params[0].compress(Bitmap.CompressFormat.PNG, 75, out)) {
					sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.fromFile(imageFile)));
				} else {
					// A null result makes onPostExecute tell that the save failed.
					imageFile = null;
				}
			} catch (IOException e) {
				// A failure to open or write the file reports failure.
				imageFile = null;
			} finally {
				try {
					if (out != null)
						out.close();
				} catch (IOException e) {
					// A failure to close also counts as failure, even when compress succeeded.
					imageFile = null;
				}
			}

			try {
				// Holds the result back one second, so the dialog stays up at least that long.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}

			return imageFile;
		}
	}

	private void createBrushPanelContent() {
		TableRow row = null;
		int maxItemsRow = (isLandscape() ? 16 : 8);
		for (int i = 0; i < COLORS.length; i++) {
			// Index 0 always starts a row, so row is set before first use. In portrait, new rows
			// start at 0 and 8.
			if (i % maxItemsRow == 0) {
				row = new TableRow(MainDrawingActivity.this);
				TableLayout.LayoutParams params = new TableLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				mBrushColors.addView(row, params);
			}
			row.addView(createToolButton(row, R.drawable.ic_paint_splot, i));
		}
	}

	private void showBrushPanel() {
		mBrushPanel.animate().translationY(0).start();
	}

	@TargetApi(14)
	private void hideBrushPanel() {
		// Uses the same offset as the first pre-draw, so the panel returns exactly off screen.
		mBrushPanel.animate()
				.translationY(
						isLandscape() ? -mBrushPanel.getHeight() : mBrushPanel
								.getHeight()).start();
	}

	private boolean isLandscape() {
		// Read from resources, so the value follows the current configuration.
		return getResources().getBoolean(R.bool.is_landscape);
	}

	private ImageButton createToolButton(ViewGroup root,
			int drawableRes, int index) {
		// Passing root without attaching lets the row supply the layout params while the caller
		// adds the button.
		ImageButton button = (ImageButton) getLayoutInflater().inflate(
				R.layout.drawing_button_spot, root, false);
		button.setImageResource(drawableRes);
		button.setOnClickListener(mButtonClick);
		// An index of -1 leaves the button without a tag and without a tint.
		if (index != -1) {
			button.setTag(index);
			button.setColorFilter(COLORS[index]);
		}
		return button;
	}

	private View.OnClickListener mButtonClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mDrawingView.setDrawingColor(COLORS[(Integer) v.getTag()]);
			hideBrushPanel();
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A save still running outlives this screen, but its dialog must not.
		if (mSaveTask != null) {
			mSaveTask.mProgressDialog.dismiss();
		}
	}
}
