/*
 * Holds references to the views of one SafeCenterAdapter row, with no logic of its own; the fields
 * are package-visible and filled in from outside, and owner keeps the adapter passed in.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

class ImageItemHolder {

    final SafeCenterAdapter owner;

    ImageItemHolder(SafeCenterAdapter owner) {
        this.owner = owner;
    }

    /**
     * 标题图片
     */
    ImageView imageview_icon;

    /**
     * 标题
     */
    TextView tv_title;

    /**
     * 箭头
     */
    ImageView imageview_arrow;

    /**
     * 开关
     */
    Switch switch_gusetur_pwd;

    /**
     * 描述
     */
    TextView tv_sub_title;

}
