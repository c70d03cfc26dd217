/*
 * A list adapter that reports which item view types stay pinned as section headers.
 */
package com.zalredor.wcg.tools;

import android.widget.ListAdapter;

public interface PinnedSectionAdapter extends ListAdapter {
    boolean isItemViewTypePinned(int viewType);
}
