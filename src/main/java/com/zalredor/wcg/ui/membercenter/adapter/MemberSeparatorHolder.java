/*
 * Tag for a separator row, which has no views to bind.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

class MemberSeparatorHolder {
    final MemberCenterAdapter adapter;

    MemberSeparatorHolder(MemberCenterAdapter adapter) {
        this.adapter = adapter;
    }
}
