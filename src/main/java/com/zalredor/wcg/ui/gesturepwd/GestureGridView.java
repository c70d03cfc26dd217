/*
 * Builds the 3x3 gesture grid, sized from the screen width. Each cell is width/3 wide, and each
 * node image is inset by cell/padding on every side. createNodes makes nine ImageViews plus
 * matching GestureNode hit boxes numbered 1 to 9, and hands the nodes to a PatternPathView, which
 * does all touch handling and line drawing. setParentView gives both views the same square size
 * and adds the path view first and the grid second, so the grid sits above the lines in the
 * container.
 */
package com.zalredor.wcg.ui.gesturepwd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.prefs.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class GestureGridView extends ViewGroup {

	private int cellSize;

	private int[] screenSize;

	private int padding = 6;

	private Context context;

	private List<GestureNode> nodes;

	private boolean verifyMode;

	private PatternPathView pathView;

	public GestureGridView(Context context, boolean verifyMode, String pattern,
			PatternListener listener) {
		super(context);
		this.screenSize = IntentUtil.getScreenSize(context);
		// For example, a 1080 px wide screen gives cellSize 360.
		this.cellSize = this.screenSize[0] / 3;
		this.nodes = new ArrayList<>();
		this.context = context;
		this.verifyMode = verifyMode;
		this.createNodes();
		this.pathView = new PatternPathView(context, this.nodes, this.verifyMode, pattern, listener);
	}

	private void createNodes() {
		for (int i = 0; i < 9; i++) {
			ImageView image = new ImageView(this.context);
			image.setBackgroundResource(R.drawable.gesture_node_normal);
			this.addView(image);
			this.invalidate();
			int row = i / 3;
			int column = i % 3;
			// With cellSize 360 and padding 6 the inset is 60. Node 5 (i=4, row 1, column 1)
			// therefore spans left 420, top 420, right 660, bottom 660. These bounds are the hit
			// box findNodeAt uses.
			int leftX = column * this.cellSize + this.cellSize / this.padding;
			int topY = row * this.cellSize + this.cellSize / this.padding;
			int rightX = column * this.cellSize + this.cellSize - this.cellSize / this.padding;
			int bottomY = row * this.cellSize + this.cellSize - this.cellSize / this.padding;
			GestureNode node = new GestureNode(leftX, rightX, topY, bottomY,
					image, i + 1);
			this.nodes.add(node);
		}
	}

	public void resetAfterDelay(long delayMillis) {
		this.pathView.resetAfterDelay(delayMillis);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// This repeats the formula from createNodes, so each image lands exactly on its
		// GestureNode bounds; changing one formula without the other makes touches miss the drawn
		// nodes.
		for (int i = 0; i < this.getChildCount(); i++) {
			int row = i / 3;
			int column = i % 3;
			int left = column * this.cellSize + this.cellSize / this.padding;
			int top = row * this.cellSize + this.cellSize / this.padding;
			int right = column * this.cellSize + this.cellSize - this.cellSize / this.padding;
			int bottom = row * this.cellSize + this.cellSize - this.cellSize / this.padding;
			View view = this.getChildAt(i);
			view.layout(left, top, right, bottom);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < this.getChildCount(); i++) {
			View view = this.getChildAt(i);
			view.measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void setParentView(ViewGroup container) {
		// A square of the full screen width, matching the bitmap size PatternPathView allocates.
		int length = this.screenSize[0];
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(length, length);
		this.setLayoutParams(params);
		this.pathView.setLayoutParams(params);
		container.addView(this.pathView);
		container.addView(this);
	}
}
