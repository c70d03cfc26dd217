package com.zalredor.wcg.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.zalredor.wcg.Styleable;

/**
 * A horizontal progress bar with an indicator drawable above it that moves with the progress and
 * shows the percentage. Without an indicator it is a plain horizontal bar.
 */
public class SaundProgressBar extends ProgressBar {

	private Drawable indicator;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect textBounds = new Rect();
	private int offset;

	public SaundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
		TypedArray a = context.obtainStyledAttributes(attrs, Styleable.SaundProgressBar);
		setProgressIndicator(a.getDrawable(Styleable.SaundProgressBar_progressIndicator));
		textPaint.setTextSize(a.getDimension(Styleable.SaundProgressBar_textSize,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics())));
		textPaint.setColor(a.getColor(Styleable.SaundProgressBar_textColor, 0xFFFFFFFF));
		textPaint.setTypeface(Typeface.defaultFromStyle(a.getInt(Styleable.SaundProgressBar_textStyle, Typeface.NORMAL)));
		// 0 is left, 1 centre and 2 right within the indicator.
		int align = a.getInt(Styleable.SaundProgressBar_textAlign, 1);
		textPaint.setTextAlign(Paint.Align.values()[Math.max(0, Math.min(align, 2))]);
		offset = a.getDimensionPixelOffset(Styleable.SaundProgressBar_offset, 0);
		a.recycle();
	}

	/**
	 * Null removes the indicator. A drawable without bounds gets its intrinsic size.
	 */
	public void setProgressIndicator(Drawable indicator) {
		if (indicator != null && indicator.getBounds().isEmpty()) {
			indicator.setBounds(0, 0, indicator.getIntrinsicWidth(), indicator.getIntrinsicHeight());
		}
		this.indicator = indicator;
		requestLayout();
		invalidate();
	}

	private int indicatorHeight() {
		return indicator == null ? 0 : indicator.getBounds().height();
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getMeasuredWidth(),
				resolveSize(getMeasuredHeight() + indicatorHeight(), heightMeasureSpec));
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// The bar keeps the space below the indicator.
		int barWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		Drawable progressDrawable = getProgressDrawable();
		if (progressDrawable != null) {
			progressDrawable.setBounds(0, indicatorHeight(), barWidth, getHeight() - getPaddingTop() - getPaddingBottom());
		}
		super.onDraw(canvas);
		if (indicator == null) {
			return;
		}
		// The indicator is centred over the end of the progress, kept inside the view. For
		// example, 50 of 100 on a 200 px bar centres it at 100 px.
		Rect bounds = indicator.getBounds();
		float fraction = getMax() > 0 ? (float) getProgress() / getMax() : 0f;
		int left = getPaddingLeft() + (int) (barWidth * fraction) - bounds.width() / 2;
		left = Math.max(0, Math.min(left, getWidth() - bounds.width()));
		canvas.save();
		canvas.translate(left - bounds.left, getPaddingTop() - bounds.top);
		indicator.draw(canvas);
		canvas.restore();

		String text = (int) (fraction * 100) + "%";
		textPaint.getTextBounds(text, 0, text.length(), textBounds);
		float x;
		if (textPaint.getTextAlign() == Paint.Align.LEFT) {
			x = left;
		} else if (textPaint.getTextAlign() == Paint.Align.RIGHT) {
			x = left + bounds.width();
		} else {
			x = left + bounds.width() / 2f;
		}
		float y = getPaddingTop() + bounds.height() / 2f + textBounds.height() / 2f + offset;
		canvas.drawText(text, x, y, textPaint);
	}
}
