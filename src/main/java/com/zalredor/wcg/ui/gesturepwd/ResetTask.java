/*
 * Runnable posted by PatternPathView.resetAfterDelay. It empties the pattern and segments, clears
 * the bitmap, sets every node back to state 0, and re-enables input only after all of that.
 */
package com.zalredor.wcg.ui.gesturepwd;

import java.util.Iterator;

final class ResetTask implements Runnable {

	final PatternPathView view;

	ResetTask(PatternPathView view) {
		this.view = view;
	}

	@Override
	public void run() {
		this.view.pattern = new StringBuilder();
		this.view.segments.clear();
		this.view.redrawSegments();
		Iterator<GestureNode> iterator = this.view.nodes.iterator();
		while (iterator.hasNext()) {
			GestureNode node = iterator.next();
			node.setState(0);
		}
		this.view.invalidate();
		this.view.inputEnabled = true;
	}
}
