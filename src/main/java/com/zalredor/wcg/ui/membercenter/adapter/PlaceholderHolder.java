/*
 * A view holder for SafeCenterAdapter that carries no views, only its owning adapter.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

class PlaceholderHolder {

    final SafeCenterAdapter owner;

    PlaceholderHolder(SafeCenterAdapter owner) {
        this.owner = owner;
    }
}
