/*
 * Draws a full background ring and, over it, an arc running clockwise from the top for progress
 * percent, with the title and subtitle centred inside. setTitle and setSubTitle store their text,
 * refresh the content description and redraw. animateProgressTo drives progress with a
 * ValueAnimator and passes its start, each value and its end to an optional listener. Everything
 * is laid out in a square as wide as the smaller side, anchored at the top-left corner.
 */
package com.brinotor.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled to a percentage, with a title and a subtitle in its middle. The two texts are
 * also its content description.
 */
public class CircularProgressBar extends View {

	public interface ProgressAnimationListener {
		void onAnimationStart();

		void onAnimationProgress(int progress);

		void onAnimationFinish();
	}

	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF ringBounds = new RectF();
	/**
	 * Percent of the ring drawn, normally 0 to 100; it is not clamped here.
	 */
	private int progress = 0;
	private String title = "";
	private String subTitle = "";

	public CircularProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		ringPaint.setStyle(Paint.Style.STROKE);
		// The stroke is centred on the ring bounds, and the 16-pixel inset in onDraw keeps all of
		// it inside the square.
		ringPaint.setStrokeWidth(16);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.parseColor("#3D0D59"));
	}

	public void setTitle(String title) {
		this.title = title;
		// Rebuilt from both texts in each setter, so the description always holds the current
		// title and subtitle.
		setContentDescription(title + " " + subTitle);
		invalidate();
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
		setContentDescription(title + " " + subTitle);
		invalidate();
	}

	/**
	 * Counts the ring from one percentage to the other, telling the listener of the start, each
	 * step and the end.
	 */
	public void animateProgressTo(int start, int end,
			final ProgressAnimationListener listener) {
		ValueAnimator animator = ValueAnimator.ofInt(start, end);
		// 1500 ms whatever the distance: counting 0 to 75 takes as long as 0 to 10.
		animator.setDuration(1500);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Stored before invalidate so the next onDraw uses the new value.
				progress = (Integer) animation.getAnimatedValue();
				invalidate();
				if (listener != null)
					listener.onAnimationProgress(progress);
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				if (listener != null)
					listener.onAnimationStart();
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (listener != null)
					listener.onAnimationFinish();
			}
		});
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Uses the smaller side, so in a 300 by 200 view the ring fills a 200-pixel square at the
		// left.
		float size = Math.min(getWidth(), getHeight());
		ringBounds.set(16, 16, size - 16, size - 16);
		ringPaint.setColor(Color.parseColor("#E3E3E3"));
		canvas.drawArc(ringBounds, 0, 360, false, ringPaint);
		ringPaint.setColor(Color.parseColor("#3D0D59"));
		// Starts at -90 degrees, the top, and sweeps clockwise. Progress 25 gives 360 * 25 / 100 =
		// 90 degrees, a quarter ring.
		canvas.drawArc(ringBounds, -90, 360 * progress / 100f, false, ringPaint);
		// In a 200-pixel square the title is 40 pixels high with its baseline at 100, and the
		// subtitle is 20 pixels high with its baseline about 28.6 lower.
		textPaint.setTextSize(size / 5);
		canvas.drawText(title, size / 2, size / 2, textPaint);
		textPaint.setTextSize(size / 10);
		canvas.drawText(subTitle, size / 2, size / 2 + size / 7, textPaint);
	}
}
