/*
 * Updates the code-request button once a second until 60 seconds have passed since lastTime, then
 * makes it clickable again.
 */
package com.briletec.ui;

class Login2CountdownTask implements Runnable {
    final Login2Activity activity;

    Login2CountdownTask(Login2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long delta = System.currentTimeMillis() - activity.lastTime;
        if (delta >= 60 * 1000) {
            activity.bntRequest.setClickable(true);
            activity.bntRequest.setText("获取验证码");
        } else {
            activity.bntRequest.setClickable(false);
            // Remaining seconds round down and are zero-padded. With 12,500 ms elapsed, 47,500 ms
            // remain and the button shows 47s; with 55,000 ms elapsed, it shows 05s.
            int s = (int) ((60 * 1000 - delta) / 1000);
            activity.bntRequest.setText((s > 9 ? String.valueOf(s) : "0" + s) + "s");
            activity.handler.postDelayed(activity.timerTask, 1000);
        }
    }
}
