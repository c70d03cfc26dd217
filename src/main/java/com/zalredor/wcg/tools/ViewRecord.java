/*
 * Holds a view together with its adapter item id and its list position.
 */
package com.zalredor.wcg.tools;

import android.view.View;

class ViewRecord {
    public View view;
    public long itemId;
    public int position;
}
