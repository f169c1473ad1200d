/*
 * Draws from two ints in onDraw. Each setter invalidates, so a change is redrawn on the next
 * frame.
 */
package com.calberex.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** A round countdown: a grey disc whose white ring fills as the progress nears its maximum. */
public final class ProgressView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int max = 100;
	private int progress;

	public ProgressView(Context context) {
		super(context);
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Uses the smaller side and draws in the top-left square of that size.
		float size = Math.min(getWidth(), getHeight());
		float stroke = size / 10;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.DKGRAY);
		canvas.drawCircle(size / 2, size / 2, size / 2, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.WHITE);
		// The ring is inset by one stroke width; since the stroke is centred on its path, half a
		// stroke of margin stays free.
		RectF ring = new RectF(stroke, stroke, size - stroke, size - stroke);
		// The arc starts at 12 o'clock. Progress is clamped to max, and a max below 1 counts as 1,
		// so max 5000 with progress 1250 sweeps 90 degrees.
		canvas.drawArc(ring, -90, 360f * Math.min(progress, max) / Math.max(max, 1), false, paint);
	}
}
