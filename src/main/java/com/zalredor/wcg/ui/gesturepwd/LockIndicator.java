/*
 * Small 3x3 preview of a gesture. setPath stores a digit string and invalidates the view. onDraw
 * then draws each cell with the pressed drawable when its 1-based number occurs in that string,
 * and with the normal drawable otherwise. In the XML (two-argument) constructor, node size comes
 * from the pressed drawable's intrinsic size and the spacing is a quarter of it; onMeasure sizes
 * the view to fit the grid exactly.
 */
package com.zalredor.wcg.ui.gesturepwd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.zalredor.wcg.R;

public class LockIndicator extends View {

	private int rows = 3;

	private int columns = 3;

	private int nodeWidth = 40;

	private int nodeHeight = 40;

	private int horizontalSpacing = 5;

	private int verticalSpacing = 5;

	private int strokeWidth = 3;

	private Paint paint = null;

	private Drawable normalDrawable = null;

	private Drawable pressedDrawable = null;

	private String path;

	/**
	 * This constructor leaves paint and both drawables null, so onDraw draws nothing and the size
	 * is measured as for a plain View.
	 */
	public LockIndicator(Context context) {
		super(context);
	}

	public LockIndicator(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.paint.setStrokeWidth(this.strokeWidth);
		this.paint.setStyle(Paint.Style.STROKE);
		this.normalDrawable = this.getResources().getDrawable(R.drawable.lock_pattern_node_normal);
		this.pressedDrawable = this.getResources().getDrawable(R.drawable.lock_pattern_node_pressed);
		if (this.pressedDrawable != null) {
			nodeWidth = pressedDrawable.getIntrinsicWidth();
			nodeHeight = pressedDrawable.getIntrinsicHeight();
			// For example, a 40 px drawable gives a spacing of 10 px; integer division drops any
			// remainder.
			horizontalSpacing = nodeWidth / 4;
			verticalSpacing = nodeHeight / 4;
			this.pressedDrawable.setBounds(0, 0, nodeWidth, nodeHeight);
			this.normalDrawable.setBounds(0, 0, nodeWidth, nodeHeight);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (this.pressedDrawable != null && this.normalDrawable != null) {
			for (int i = 0; i < this.rows; ++i) {
				for (int j = 0; j < this.columns; ++j) {
					this.paint.setColor(Color.BLACK);
					// Example with 40 px nodes and 10 px spacing: row 1, column 2 is translated to
					// x=100, y=50.
					int startY = i * this.nodeWidth + i * this.horizontalSpacing;
					int startX = j * this.nodeHeight + j * this.verticalSpacing;
					// save and restore keep each translate from stacking onto the next cell's.
					canvas.save();
					canvas.translate(startX, startY);
					// Cell numbers run 1 to 9 and are single digits, so the substring test below
					// is a plain membership check. Only which cells occur in the path matters, not
					// their order.
					String index = String.valueOf(i * columns + j + 1);
					if (!TextUtils.isEmpty(path)) {
						if (path.indexOf(index) == -1) {
							this.normalDrawable.draw(canvas);
						} else {
							this.pressedDrawable.draw(canvas);
						}
					} else {
						// A null or empty path draws every cell as normal, which is how
						// updateIndicator("") clears the preview.
						this.normalDrawable.draw(canvas);
					}
					canvas.restore();
				}
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (this.pressedDrawable != null) {
			// With 40 px nodes and 10 px spacing: 3*40 + 10*2 = 140 px on each side.
			setMeasuredDimension(columns * this.nodeHeight + verticalSpacing * (columns - 1), rows * this.nodeWidth + horizontalSpacing * (rows - 1));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void setPath(String path) {
		this.path = path;
		invalidate();
	}
}
