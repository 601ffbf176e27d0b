/*
 * Draws a needle drawable centered in the view and turned around its own center by the negative of
 * the current heading, while the view background set by the activity stays still. The activity
 * calls setArrow on each style change and setDegree on each sensor reading. onSizeChanged supplies
 * the view center, and getDirection maps a heading to one of nine label strings.
 */
package com.gallalor.compass;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class CompassView extends View {
	private String[] directions;
	private float degree;
	private Drawable arrow;

	/**
	 * cx and cy are the view center, set in onSizeChanged; acx and acy are the arrow center, set
	 * in setArrow.
	 */
	private int cx;
	private int cy;
	private int acx;
	private int acy;

	public CompassView(Context context) {
		this(context, null);
	}

	public CompassView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CompassView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Resources res = context.getResources();
		// getDirection indexes up to 8, so this resource array must hold at least nine entries.
		directions = res.getStringArray(R.array.directions);
	}

	public Float getDegree() {
		return degree;
	}

	public void setDegree(float degree) {
		float oldDegree = this.degree;

		this.degree = degree;

		// Redraws only when the heading changes.
		if (this.degree != oldDegree) {
			invalidate();
		}
	}

	public String getDirection(double degree) {
		int i = 0;
		// The bands are 45 degrees wide, starting at 22; for example, 10 gives index 0 and 340
		// gives index 8.
		if (degree < 22) {
			i = 0;
		} else if (degree >= 22 && degree < 67) {
			i = 1;
		} else if (degree >= 67 && degree < 112) {
			i = 2;
		} else if (degree >= 112 && degree < 157) {
			i = 3;
		} else if (degree >= 157 && degree < 202) {
			i = 4;
		} else if (degree >= 202 && degree < 247) {
			i = 5;
		} else if (degree >= 247 && degree < 292) {
			i = 6;
		} else if (degree >= 292 && degree < 337) {
			i = 7;
		} else if (degree >= 337) {
			i = 8;
		}

		return directions[i];
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Example: a 400x400 view with a 100x300 arrow translates by (150, 50), so the arrow's
		// bounds (0,0)–(100,300) are centered at (200, 200); the rotation then pivots on that
		// point.
		canvas.translate(cx - acx, cy - acy);
		canvas.rotate(-degree, acx, acy);

		if (arrow != null) {
			arrow.draw(canvas);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// w and h are the sizes of the displayable area
		cx = w / 2;
		cy = h / 2;
	}

	public void setArrow(Drawable arrow) {
		this.arrow = arrow;

		// The arrow must be non-null. Its bounds take its intrinsic size with their corner at the
		// origin, which the translate in onDraw relies on.
		int w = this.arrow.getIntrinsicWidth();
		int h = this.arrow.getIntrinsicHeight();
		this.arrow.setBounds(0, 0, w, h);

		acx = w / 2;
		acy = h / 2;
	}
}
