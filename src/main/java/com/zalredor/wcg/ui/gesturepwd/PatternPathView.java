/*
 * Handles touch input over the 3x3 grid and draws the pattern lines into an offscreen bitmap,
 * screen-width square; onDraw only copies that bitmap. As the finger moves, the view finds the
 * node under it, sets its state to 1, appends its digit to pattern and stores each confirmed line
 * in segments. Crossing the middle node between two others adds that node through nodeLinks. On
 * finger-up, verify mode compares pattern with expectedPattern and calls onPatternVerified or
 * onPatternError, while edit mode calls onPatternInput. resetAfterDelay with ResetTask clears
 * everything, and inputEnabled blocks touches until then.
 */
package com.zalredor.wcg.ui.gesturepwd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.zalredor.wcg.prefs.IntentUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PatternPathView extends View {

	private Bitmap bitmap;

	private Canvas canvas;

	private Paint paint;

	List<GestureNode> nodes;

	private int[] screenSize;

	private int touchX;

	private int touchY;

	private Map<String, GestureNode> nodeLinks;

	private GestureNode currentNode;

	List<Pair<GestureNode, GestureNode>> segments;

	private PatternListener listener;

	StringBuilder pattern;

	private boolean verifyMode;

	private String expectedPattern;

	boolean inputEnabled = true;

	/**
	 * A linear search over the nine nodes by 1-based index; it returns null when none matches.
	 */
	private GestureNode findNodeById(int id) {
		GestureNode result = null;
		Iterator<GestureNode> iterator = this.nodes.iterator();
		while (iterator.hasNext()) {
			GestureNode node = iterator.next();
			if (node.getIndex() == id) {
				result = node;
				break;
			}
		}
		return result;
	}

	/**
	 * The bounds are half-open, and the insets leave gaps between nodes; a point in a gap, or
	 * outside the grid, returns null.
	 */
	private GestureNode findNodeAt(int x, int y) {
		GestureNode result = null;
		Iterator<GestureNode> iterator = this.nodes.iterator();
		while (iterator.hasNext()) {
			GestureNode node = iterator.next();
			int leftX = node.getLeftX();
			int rightX = node.getRightX();
			if (x >= leftX && x < rightX) {
				int topY = node.getTopY();
				int bottomY = node.getBottomY();
				if (y >= topY && y < bottomY) {
					result = node;
					break;
				}
			}
		}
		return result;
	}

	// 两个节点之间跨过的中间节点
	private GestureNode findLinkNode(GestureNode node1, GestureNode node2) {
		int id1 = node1.getIndex();
		int id2 = node2.getIndex();
		// The smaller id goes first, so direction does not matter: going 3 to 1 and going 1 to 3
		// both look up "1,3".
		String key = (id1 < id2) ? id1 + "," + id2 : id2 + "," + id1;
		return this.nodeLinks.get(key);
	}

	private void initLinks() {
		this.nodeLinks = new HashMap<>();
		// Only these eight pairs have another node exactly halfway along a straight line (rows,
		// columns and the two diagonals); every other pair finds no key and gets null.
		this.nodeLinks.put("1,3", this.findNodeById(2));
		this.nodeLinks.put("1,7", this.findNodeById(4));
		this.nodeLinks.put("1,9", this.findNodeById(5));
		this.nodeLinks.put("2,8", this.findNodeById(5));

		this.nodeLinks.put("3,7", this.findNodeById(5));
		this.nodeLinks.put("3,9", this.findNodeById(6));
		this.nodeLinks.put("4,6", this.findNodeById(5));
		this.nodeLinks.put("7,9", this.findNodeById(8));
	}

	public PatternPathView(Context context, List<GestureNode> nodes,
			boolean verifyMode, String expectedPattern, PatternListener listener) {
		super(context);
		this.screenSize = IntentUtil.getScreenSize(context);
		this.paint = new Paint(Paint.DITHER_FLAG);
		this.bitmap = Bitmap.createBitmap(screenSize[0], screenSize[0],
				Bitmap.Config.ARGB_8888);
		this.canvas = new Canvas();
		this.canvas.setBitmap(this.bitmap);
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(5f);
		this.paint.setColor(Color.rgb(245, 142, 33));
		this.paint.setAntiAlias(true);
		this.nodes = nodes;
		this.segments = new ArrayList<>();
		this.initLinks();
		this.listener = listener;
		this.verifyMode = verifyMode;
		this.pattern = new StringBuilder();
		this.expectedPattern = expectedPattern;
	}

	final void redrawSegments() {
		// Clearing before redrawing the committed segments erases the trailing line to the finger
		// drawn on the previous move.
		this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		Iterator<Pair<GestureNode, GestureNode>> iterator = this.segments
				.iterator();
		while (iterator.hasNext()) {
			Pair<GestureNode, GestureNode> pair = iterator.next();
			this.canvas.drawLine(pair.first.getCenterX(),
					pair.first.getCenterY(), pair.second.getCenterX(),
					pair.second.getCenterY(), this.paint);
		}
	}

	private void showErrorPath() {
		this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		// The error colour stays on the paint until the next touch event sets it back to the input
		// colour.
		this.paint.setColor(Color.rgb(154, 7, 21));
		Iterator<Pair<GestureNode, GestureNode>> iterator = this.segments
				.iterator();
		while (iterator.hasNext()) {
			Pair<GestureNode, GestureNode> pair = iterator.next();
			// State 2 is set on both ends of each segment.
			pair.first.setState(2);
			pair.second.setState(2);
			this.canvas.drawLine(pair.first.getCenterX(),
					pair.first.getCenterY(), pair.second.getCenterX(),
					pair.second.getCenterY(), this.paint);
		}
		invalidate();
	}

	public void resetAfterDelay(long delayMillis) {
		// With a delay of 0 the red path is skipped and input stays enabled; only the reset is
		// posted. For example, 1000 shows the red path and blocks touches for one second before
		// ResetTask runs.
		if (delayMillis > 0) {
			this.inputEnabled = false;
			this.showErrorPath();
		}
		// new Handler() binds to the calling thread's Looper, so this must be called from a thread
		// that has one, normally the UI thread.
		Handler handler = new Handler();
		handler.postDelayed(new ResetTask(this), delayMillis);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(this.bitmap, 0f, 0f, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.inputEnabled) {
			// The paint colour is reset on every event, undoing the red set by showErrorPath.
			this.paint.setColor(Color.rgb(2, 174, 240));
			// Other actions, including cancel, are ignored.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.touchX = (int) event.getX();
				this.touchY = (int) event.getY();
				// A press outside every node leaves currentNode null; the first node reached
				// during a move then starts the pattern.
				this.currentNode = this.findNodeAt(this.touchX, this.touchY);
				if (this.currentNode != null) {
					this.currentNode.setState(1);
					this.pattern.append(this.currentNode.getIndex());
				}
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				// Neither pattern nor segments is cleared here. They persist until a ResetTask
				// runs, so each finished gesture needs a resetAfterDelay call before the next one.
				if (this.verifyMode) {
					if (this.expectedPattern.equals(this.pattern.toString())) {
						this.listener.onPatternVerified();
					} else {
						this.listener.onPatternError();
					}
				} else {
					this.listener.onPatternInput(this.pattern.toString());
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Each move starts from the committed segments only, so at most one line follows
				// the finger.
				this.redrawSegments();
				GestureNode node = this.findNodeAt((int) event.getX(),
						(int) event.getY());
				if (this.currentNode == null && node == null) {
					break;
				}
				if (this.currentNode == null) {
					this.currentNode = node;
					this.currentNode.setState(1);
					this.pattern.append(this.currentNode.getIndex());
				}
				// A line follows the finger when it is over no node, over the current node, or
				// over an already selected node. Because selected nodes are never added again,
				// each digit appears in pattern at most once.
				if (node == null
						|| this.currentNode.equals(node)
						|| 1 == node.getState()) {
					this.canvas.drawLine(this.currentNode.getCenterX(),
							this.currentNode.getCenterY(), event.getX(),
							event.getY(), this.paint);
				} else {
					this.canvas.drawLine(this.currentNode.getCenterX(),
							this.currentNode.getCenterY(), node.getCenterX(),
							node.getCenterY(), this.paint);
					node.setState(1);
					// Example: currentNode is 1 and the finger reaches 3. The key "1,3" gives node
					// 2. If node 2 is unselected, pattern gains "23" and segments gains 1-2 and
					// 2-3. If node 2 is already selected, only 1-3 is added and pattern gains "3".
					GestureNode link = this.findLinkNode(this.currentNode, node);
					if (link == null || 1 == link.getState()) {
						Pair<GestureNode, GestureNode> pair = new Pair<>(
								this.currentNode, node);
						this.segments.add(pair);
						this.pattern.append(node.getIndex());
						this.currentNode = node;
					} else {
						Pair<GestureNode, GestureNode> pair = new Pair<>(
								this.currentNode, link);
						this.segments.add(pair);
						this.pattern.append(link.getIndex());
						pair = new Pair<>(link, node);
						this.segments.add(pair);
						this.pattern.append(node.getIndex());
						link.setState(1);
						this.currentNode = node;
					}
				}
				invalidate();
				break;
			}
		}
		// It always returns true so the view keeps receiving the rest of the gesture; while input
		// is disabled, touches are swallowed without effect.
		return true;
	}
}
