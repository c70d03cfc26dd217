/*
 * Delayed task from SignLotteryCallback that passes the saved lotteryResult's rs_type to the sign
 * page's handleLotteryResult.
 */
package com.zalredor.wcg.ui.home;

class SignResultTipRunnable implements Runnable {
    final SignLotteryCallback callback;

    SignResultTipRunnable(SignLotteryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.handleLotteryResult(
                callback.activity.lotteryResult.data.content.rs_type);
    }
}
