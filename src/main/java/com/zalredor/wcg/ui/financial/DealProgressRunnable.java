/*
 * Animates the deal progress bar by posting progressValue to progressHandler schedule + 1 times,
 * incrementing it after each post and sleeping 10 ms between posts, so with schedule 30 and
 * progressValue starting at 0 it sends 0 through 30 over about 310 ms.
 */
package com.zalredor.wcg.ui.financial;

class DealProgressRunnable implements Runnable {
    final NewDealDetailActivity activity;

    DealProgressRunnable(NewDealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshMessage = this.activity.progressHandler.obtainMessage();
        // 逐步增长进度，直到标的当前进度
        try {
            for (int i = 0; i <= this.activity.dealInfoResp.data.content.schedule; i++) {
                this.activity.refreshMessage.what = this.activity.progressValue++;
                this.activity.progressHandler.sendEmptyMessage(activity.refreshMessage.what);
                // 每步停顿10ms，让进度增长可见
                Thread.sleep(10);
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
