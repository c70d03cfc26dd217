package com.zalredor.wcg.ui.membercenter.adapter;

import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

/**
 * Caches the views of a SafeCenterAdapter row that has a Switch, for view reuse.
 */
class SwitchHolder {

    final SafeCenterAdapter owner;

    SwitchHolder(SafeCenterAdapter owner) {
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
     * 开关
     */
    Switch toggle;

    /**
     * 描述
     */
    TextView subtitle;

}
