/*
 * Caches the five TextViews of EarningsAdapter's header row so that a recycled header is rebound
 * without repeating findViewById lookups.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.widget.TextView;

class EarningsHeaderHolder {

	final EarningsAdapter owner;

	EarningsHeaderHolder(EarningsAdapter owner) {
		this.owner = owner;
	}

	/**
	 * 昨日收益
	 */
	TextView yesterdayIncome;

	/**
	 * 累计收益
	 */
	TextView totalIncome;

	/**
	 * 前一周收益
	 */
	TextView weekIncome;

	/**
	 * 前一月收益
	 */
	TextView monthIncome;

	/**
	 * 理财账户资金
	 */
	TextView financeMoney;



}
