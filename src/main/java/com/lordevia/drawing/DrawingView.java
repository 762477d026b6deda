package com.lordevia.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Finger painting over a page. Each touch from down to up is one stroke in the colour and width
 * set at its start; eraser strokes rub out earlier strokes and show the page again.
 */
public class DrawingView extends View {

	private static class Stroke {
		final Path path = new Path();
		final Paint paint;

		Stroke(Paint paint) {
			this.paint = paint;
		}
	}

	private final ArrayList<Stroke> strokes = new ArrayList<Stroke>();
	// Strokes taken back by undo, the last one on top; a new stroke empties it.
	private final ArrayList<Stroke> undone = new ArrayList<Stroke>();
	private Drawable page, shape;
	private int color;
	private int width;
	private boolean erasing;
	private Stroke current;

	public DrawingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The page drawn beneath the strokes: the first drawable, then the second over it.
	 */
	public void setShape(int pageRes, int shapeRes) {
		page = getResources().getDrawable(pageRes);
		shape = getResources().getDrawable(shapeRes);
		invalidate();
	}

	/**
	 * Also leaves the eraser, since choosing a colour is the way back to the brush.
	 */
	public void setDrawingColor(int color) {
		this.color = color;
		erasing = false;
	}

	public void setDrawingStroke(int width) {
		this.width = width;
	}

	public void enableEraser() {
		erasing = true;
	}

	public void undoOperation() {
		if (!strokes.isEmpty()) {
			undone.add(strokes.remove(strokes.size() - 1));
			invalidate();
		}
	}

	public void redoOperation() {
		if (!undone.isEmpty()) {
			strokes.add(undone.remove(undone.size() - 1));
			invalidate();
		}
	}

	public void clearDrawing() {
		strokes.clear();
		undone.clear();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Drawable drawable : new Drawable[] { page, shape }) {
			if (drawable != null) {
				drawable.setBounds(0, 0, getWidth(), getHeight());
				drawable.draw(canvas);
			}
		}
		// Strokes go on a layer of their own, so the eraser clears them down to the page.
		int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
		for (Stroke stroke : strokes) {
			canvas.drawPath(stroke.path, stroke.paint);
		}
		canvas.restoreToCount(layer);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeWidth(width);
			paint.setColor(color);
			if (erasing) {
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			}
			current = new Stroke(paint);
			current.path.moveTo(x, y);
			strokes.add(current);
			undone.clear();
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			current.path.lineTo(x, y);
			break;
		default:
			return false;
		}
		invalidate();
		return true;
	}
}
