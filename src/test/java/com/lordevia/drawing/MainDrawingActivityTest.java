/*
 * Robolectric tests of the drawing screen that judge results by pixels: middle renders the
 * DrawingView into a new bitmap and reads the point at x 150, half height, which each stroke
 * crosses. setUp gives each test its own activity, and the save tests wait on the main looper for
 * the toast that ends a save.
 */
package com.lordevia.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.lordevia.animals_brids_kids_e_learning.R;
import com.lordevia.kidselearningproject.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainDrawingActivityTest {

	private MainDrawingActivity activity;
	private DrawingView drawing;
	/**
	 * Opaque white, with every bit set: what the sampled point shows before any stroke, as the
	 * tests first assert.
	 */
	private static final int PAGE = 0xFFFFFFFF;

	@Before
	public void setUp() {
		activity = Screens.start(MainDrawingActivity.class);
		drawing = (DrawingView) activity.findViewById(R.id.drawing_view);
	}

	/** A finger drawn across the middle of the page. */
	private void stroke() {
		int y = drawing.getHeight() / 2;
		// Down starts a new stroke and empties the redo list; move and up both add lineTo points,
		// giving a line from x 20 through 200 to 300.
		drawing.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, y, 0));
		drawing.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, y, 0));
		drawing.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 300, y, 0));
	}

	private int middle() {
		Bitmap bitmap = Bitmap.createBitmap(drawing.getWidth(), drawing.getHeight(),
				Bitmap.Config.ARGB_8888);
		drawing.draw(new Canvas(bitmap));
		return bitmap.getPixel(150, drawing.getHeight() / 2);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	@Test
	public void aChildPaintsWithTheChosenColourAndWidth() {
		View panel = activity.findViewById(R.id.brush_panel);
		// Once pre-draw listeners run, the brush panel is moved off, its translation non-zero. A
		// brush click and idling bring it to 0, and picking a colour moves it off again with the
		// width slider at 30.
		drawing.getViewTreeObserver().dispatchOnPreDraw();
		assertNotEquals(0f, panel.getTranslationY());
		click(R.id.icon_brush);
		Screens.idle(1000);
		assertEquals(0f, panel.getTranslationY(), 0f);

		ViewGroup colours = (ViewGroup) activity.findViewById(R.id.brush_colors);
		// Two rows of colour swatches; child 4 of the second row is the colour asserted below as
		// COLORS[12].
		assertEquals(2, colours.getChildCount());
		((ViewGroup) colours.getChildAt(1)).getChildAt(4).performClick();
		Screens.idle(1000);
		assertNotEquals(0f, panel.getTranslationY());
		assertEquals(30, ((SeekBar) activity.findViewById(R.id.brush_stroke)).getProgress());

		assertEquals(PAGE, middle());
		stroke();
		assertEquals(MainDrawingActivity.COLORS[12], middle());
	}

	@Test
	public void undoAndRedoTakeBackAndPutBackTheLastStroke() {
		stroke();
		int painted = activity.getResources().getColor(R.color.ab_color);
		assertEquals(painted, middle());
		click(R.id.undo_icon);
		assertEquals(PAGE, middle());
		click(R.id.icon_redo);
		assertEquals(painted, middle());
		click(R.id.undo_icon);
		// Undo put the stroke on the redo list, but this new stroke empties that list. The redo
		// then does nothing, and the next undo removes the new stroke, so the page shows.
		stroke();
		click(R.id.icon_redo);
		click(R.id.undo_icon);
		assertEquals(PAGE, middle());
	}

	@Test
	public void theEraserShowsThePageAgainUntilAColourIsChosenAndClearEmpties() {
		stroke();
		click(R.id.icon_eraser);
		// The eraser stroke runs over the same line and clears it down to the page.
		stroke();
		assertEquals(PAGE, middle());
		((ViewGroup) ((ViewGroup) activity.findViewById(R.id.brush_colors)).getChildAt(0))
				.getChildAt(0).performClick();
		// Choosing colour 0 left the eraser, so this stroke paints COLORS[0].
		stroke();
		assertEquals(MainDrawingActivity.COLORS[0], middle());
		// After cancel empties the drawing, undo has nothing to bring back either.
		click(R.id.icon_cancel);
		assertEquals(PAGE, middle());
		click(R.id.undo_icon);
		assertEquals(PAGE, middle());
	}

	/** The toast that the save task ends with, once its background work is done. */
	private static String savedToast() throws InterruptedException {
		// Polls up to 100 rounds of 50 ms, idling the main looper each round so a toast posted
		// after the background work can show; returns null if none appears.
		for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void saveWritesThePictureIntoPictures() throws Exception {
		stroke();
		click(R.id.icon_save);
		String toast = savedToast();
		assertTrue(toast.matches("Saved as Painter_[-_.0-9]+\\.png"));
		File saved = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), toast.substring("Saved as ".length()));
		// The saved file keeps the stroke: its pixel at the sampled point is the brush colour.
		Bitmap picture;
		try (FileInputStream in = new FileInputStream(saved)) {
			picture = BitmapFactory.decodeStream(in);
		}
		assertEquals(activity.getResources().getColor(R.color.ab_color),
				picture.getPixel(150, drawing.getHeight() / 2));
	}

	@Test
	public void aSaveThatCannotWriteSaysSoAndItsDialogGoesWithTheScreen() throws Exception {
		// File.delete removes only an empty directory, so this holds only while nothing is saved
		// in Pictures.
		File pictures = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES);
		// Pictures leads to storage that takes no files, as when it is unavailable.
		assertTrue(pictures.delete());
		Files.createSymbolicLink(pictures.toPath(), Paths.get("/proc"));
		ActivityController<MainDrawingActivity> controller = Robolectric
				.buildActivity(MainDrawingActivity.class).setup();
		controller.get().findViewById(R.id.icon_save).performClick();
		Dialog saving = ShadowDialog.getLatestDialog();
		assertTrue(saving.isShowing());
		// Taking the screen down dismisses the saving dialog; the failure toast still comes
		// afterwards.
		controller.pause().stop().destroy();
		assertFalse(saving.isShowing());
		assertEquals(activity.getString(R.string.save_failed), savedToast());
	}
}
