/*
 * Models one node of a gesture grid: its bounding box in pixels, a center point derived once from
 * that box, its index, and a visual state that is mirrored onto an ImageView background. setState
 * is the only method that changes anything after construction. Equality and hashing compare the
 * four edges and the view, but not the index or the state.
 */
package com.zalredor.wcg.ui.gesturepwd;

import android.widget.ImageView;

import com.zalredor.wcg.R;

public class GestureNode {
    private int leftX;
    private int rightX;
    private int topY;
    private int bottomY;
    private int index;
    
    /**
     * Both centers are computed in the constructor by integer division, so leftX=10 and rightX=25
     * give centerX=17. The edges have no setters, so the centers never go stale.
     */
    private int centerX;
    private int centerY;
    
    /**
     * 0:normal
     * 1:pressed
     * 2:wrong
     */
    private int state;
    
    private ImageView nodeView;

    /**
     * The arguments are the left, right, top and bottom edges rather than a position and size,
     * followed by the view and then the index.
     */
    public GestureNode(int leftX, int rightX, int topY, int bottomY, ImageView nodeView,int index) {
        super();
        
        this.leftX = leftX;
        this.rightX = rightX;
        this.topY = topY;
        this.bottomY = bottomY;
        
        this.nodeView = nodeView;
        
        centerX = (leftX+rightX)/2;
        centerY = (topY+bottomY)/2;
        this.index = index;
    }

    public int getLeftX() {
        return leftX;
    }

    /**
     * The value is stored even when it is outside 0 to 2. For such a value the switch falls to
     * default, and the view keeps whatever background it had before.
     */
    public void setState(int state) {
        this.state = state;
        switch (state) {
        case 0:
            nodeView.setBackgroundResource(R.drawable.gesture_node_normal);
            break;
        case 1:
            nodeView.setBackgroundResource(R.drawable.gesture_node_pressed);
            break;
        case 2:
            nodeView.setBackgroundResource(R.drawable.gesture_node_wrong);
            break;

        default:
            break;
        }
    }

    public int getRightX() {
        return rightX;
    }

    public int getTopY() {
        return topY;
    }

    public int getBottomY() {
        return bottomY;
    }

    public int getCenterX() {
        return centerX;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        GestureNode other = (GestureNode) obj;
        if (bottomY != other.bottomY)
            return false;
        if (nodeView == null) {
            if (other.nodeView != null)
                return false;
        } else if (!nodeView.equals(other.nodeView))
            return false;
        if (leftX != other.leftX)
            return false;
        if (rightX != other.rightX)
            return false;
        if (topY != other.topY)
            return false;
        return true;
    }

    public int getCenterY() {
        return centerY;
    }

    public int getState() {
        return state;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + bottomY;
        result = prime * result + ((nodeView == null) ? 0 : nodeView.hashCode());
        result = prime * result + leftX;
        result = prime * result + rightX;
        result = prime * result + topY;
        return result;
    }

    @Override
    public String toString() {
        // Reports only the four edges, under the label Point.
        return "Point [leftX=" + leftX + ", rightX=" + rightX + ", topY=" + topY + ", bottomY=" + bottomY + "]";
    }
    
}
