package com.zalredor.wcg.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zalredor.wcg.Styleable;

/**
 * A ring that shows progress: the finished arc runs clockwise from the top, the unfinished arc
 * closes the ring, and the text in the middle is the inner text when set, otherwise the progress
 * between the prefix and the suffix. An optional line of text sits below it.
 */
public class DonutProgress extends View {

	private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint innerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint bottomTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF finishedRect = new RectF();
	private final RectF unfinishedRect = new RectF();

	private int progress;
	private int max;
	private int finishedStrokeColor;
	private int unfinishedStrokeColor;
	private float finishedStrokeWidth;
	private float unfinishedStrokeWidth;
	private float textSize;
	private int textColor;
	private String prefixText;
	private String suffixText;
	private int innerBackgroundColor;
	private String innerBottomText;
	private float innerBottomTextSize;
	private int innerBottomTextColor;
	private String innerText;
	private final int defaultSize;

	public DonutProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		defaultSize = (int) dp(100);
		TypedArray a = context.obtainStyledAttributes(attrs, Styleable.DonutProgress);
		max = a.getInt(Styleable.DonutProgress_donut_max, 100);
		progress = a.getInt(Styleable.DonutProgress_donut_progress, 0);
		unfinishedStrokeColor = a.getColor(Styleable.DonutProgress_donut_unfinished_color, 0xFFCCCCCC);
		finishedStrokeColor = a.getColor(Styleable.DonutProgress_donut_finished_color, 0xFFFF8604);
		finishedStrokeWidth = a.getDimension(Styleable.DonutProgress_donut_finished_stroke_width, dp(4));
		unfinishedStrokeWidth = a.getDimension(Styleable.DonutProgress_donut_unfinished_stroke_width, dp(4));
		textSize = a.getDimension(Styleable.DonutProgress_donut_text_size, sp(16));
		textColor = a.getColor(Styleable.DonutProgress_donut_text_color, 0xFF666666);
		prefixText = a.getString(Styleable.DonutProgress_donut_prefix_text);
		suffixText = a.getString(Styleable.DonutProgress_donut_suffix_text);
		if (suffixText == null) {
			suffixText = "%";
		}
		innerBackgroundColor = a.getColor(Styleable.DonutProgress_donut_background_color, 0x00000000);
		innerBottomText = a.getString(Styleable.DonutProgress_donut_inner_bottom_text);
		innerBottomTextSize = a.getDimension(Styleable.DonutProgress_donut_inner_bottom_text_size, sp(12));
		innerBottomTextColor = a.getColor(Styleable.DonutProgress_donut_inner_bottom_text_color, 0xFF666666);
		a.recycle();
		finishedPaint.setStyle(Paint.Style.STROKE);
		unfinishedPaint.setStyle(Paint.Style.STROKE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		bottomTextPaint.setTextAlign(Paint.Align.CENTER);
	}

	private float dp(float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	private float sp(float sp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
	}

	/**
	 * Values outside 0..max are clamped.
	 */
	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(progress, max));
		invalidate();
	}

	/**
	 * Text shown in the middle instead of the progress; null or empty shows the progress again.
	 */
	public void setInnerText(String innerText) {
		this.innerText = innerText;
		invalidate();
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
		invalidate();
	}

	/**
	 * The size is in pixels.
	 */
	public void setTextSize(float textSize) {
		this.textSize = textSize;
		invalidate();
	}

	public void setFinishedStrokeColor(int finishedStrokeColor) {
		this.finishedStrokeColor = finishedStrokeColor;
		invalidate();
	}

	public void setUnfinishedStrokeColor(int unfinishedStrokeColor) {
		this.unfinishedStrokeColor = unfinishedStrokeColor;
		invalidate();
	}

	public void setFinishedStrokeWidth(float finishedStrokeWidth) {
		this.finishedStrokeWidth = finishedStrokeWidth;
		invalidate();
	}

	public void setUnfinishedStrokeWidth(float unfinishedStrokeWidth) {
		this.unfinishedStrokeWidth = unfinishedStrokeWidth;
		invalidate();
	}

	/**
	 * Square: the smaller of the two measured sides, 100dp where the layout leaves it open.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = Math.min(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float width = getWidth();
		float height = getHeight();
		// Each arc is inset by half the wider stroke so neither is clipped at the edge.
		float delta = Math.max(finishedStrokeWidth, unfinishedStrokeWidth) / 2f;
		finishedRect.set(delta, delta, width - delta, height - delta);
		unfinishedRect.set(delta, delta, width - delta, height - delta);

		float innerRadius = (width - Math.min(finishedStrokeWidth, unfinishedStrokeWidth) * 2) / 2f;
		if (innerBackgroundColor != 0) {
			innerCirclePaint.setColor(innerBackgroundColor);
			canvas.drawCircle(width / 2f, height / 2f, innerRadius, innerCirclePaint);
		}

		// For example, 25 of 100 sweeps 90 degrees finished from the top and 270 unfinished.
		float sweep = max > 0 ? progress * 360f / max : 0f;
		finishedPaint.setColor(finishedStrokeColor);
		finishedPaint.setStrokeWidth(finishedStrokeWidth);
		canvas.drawArc(finishedRect, -90f, sweep, false, finishedPaint);
		unfinishedPaint.setColor(unfinishedStrokeColor);
		unfinishedPaint.setStrokeWidth(unfinishedStrokeWidth);
		canvas.drawArc(unfinishedRect, -90f + sweep, 360f - sweep, false, unfinishedPaint);

		String text = !TextUtils.isEmpty(innerText) ? innerText
				: (prefixText == null ? "" : prefixText) + progress + suffixText;
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		float textBaseline = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
		canvas.drawText(text, width / 2f, textBaseline, textPaint);

		if (!TextUtils.isEmpty(innerBottomText)) {
			bottomTextPaint.setColor(innerBottomTextColor);
			bottomTextPaint.setTextSize(innerBottomTextSize);
			float bottomBaseline = height - (height - innerRadius * 2) / 2f - innerRadius / 3f;
			canvas.drawText(innerBottomText, width / 2f, bottomBaseline, bottomTextPaint);
		}
	}
}
