package com.zalredor.wcg.ui.membercenter.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of the safety check header row in SafeCenterAdapter for reuse.
 */
class ImageTextHolder {

    final SafeCenterAdapter owner;

    ImageTextHolder(SafeCenterAdapter owner) {
        this.owner = owner;
    }

    /**
     * 检测时旋转的图片
     */
    ImageView checkingIcon;

    /**
     * 检测中提示
     */
    TextView checkingTip;

    /**
     * 检测结果图片
     */
    ImageView resultIcon;

    /**
     * 检测结果
     */
    TextView resultText;
}
