/*
 * Animates the detail progress bar from a background thread by posting one value per step to the
 * activity's handler, pausing 10 ms between steps.
 */
package com.zalredor.wcg.ui.financial;

class CreditDetailProgressRunnable implements Runnable {

    final CreditDetailActivity activity;

    CreditDetailProgressRunnable(CreditDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.message = activity.handler.obtainMessage();
        try {
            // Runs schedule + 1 times, e.g. 31 steps and about 310 ms for a schedule of 30; values
            // count up from activity.progress, so the bar ends at schedule only if progress starts
            // at 0.
            for (int i = 0; i <= activity.detail.data.content.schedule; i++) {
                activity.message.what = activity.progress++;
                activity.handler.sendEmptyMessage(activity.message.what);
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
