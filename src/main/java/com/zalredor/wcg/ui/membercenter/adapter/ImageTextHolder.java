package com.zalredor.wcg.ui.membercenter.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of an icon-and-text row in SafeCenterAdapter for reuse.
 */
class ImageTextHolder {

    final SafeCenterAdapter owner;

    ImageTextHolder(SafeCenterAdapter owner) {
        this.owner = owner;
    }

    /**
     * 标题图片
     */
    ImageView icon;

    /**
     * 标题
     */
    TextView title;

    /**
     * 箭头
     */
    ImageView arrow;

    /**
     * 内容
     */
    TextView value;
}
