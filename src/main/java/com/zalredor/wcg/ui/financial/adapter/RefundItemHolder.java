/*
 * Holds the four text views of one refund row, so RefundAdapter.getView can reuse them from the
 * row's tag.
 */
package com.zalredor.wcg.ui.financial.adapter;

import android.widget.TextView;

class RefundItemHolder {

	/**
	 * 期数
	 */
	TextView qishuView;

	/**
	 * 本息
	 */
	TextView benxiView;
	/**
	 * 退款日期
	 */
	TextView refundDateView;

	/**
	 * 状态
	 */
	TextView statusView;

	final RefundAdapter adapter;

	RefundItemHolder(RefundAdapter adapter) {
		this.adapter = adapter;
	}
}
