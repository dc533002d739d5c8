/*
 * Drives the 60-second resend countdown on the password screen's code button. The countdown is
 * measured from the activity's codeSentTime and re-run once a second through the activity's
 * handler until the time is up.
 */
package com.briletec.ui;

class SmsCountdownTask implements Runnable {

	private final ModifyPasswordActivity activity;

	SmsCountdownTask(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		long countdown = System.currentTimeMillis() - activity.codeSentTime;
		// At 60 000 ms or more the button is re-enabled and nothing is rescheduled, which ends the
		// loop.
		if (countdown >= 60 * 1000) {
			activity.bntRequest.setClickable(true);
			activity.bntRequest.setText("获取验证码");
		} else {
			activity.bntRequest.setClickable(false);
			long m = 60 * 1000 - countdown;
			// Seconds are truncated and zero-padded: with 45 500 ms elapsed the label reads 14s,
			// and with 55 200 ms elapsed it reads 04s.
			int s = (int) (m / 1000);
			activity.bntRequest.setText((s > 9 ? String.valueOf(s) : "0" + s) + "s");
			activity.handler.postDelayed(activity.countdownTask, 1000);
		}
	}
}
