/*
 * Runs a resend countdown from 59 to 0 on an SMS button in a background thread, posting each label
 * change to the UI thread.
 */
package com.zaldara.utils;

import android.widget.Button;

import com.zaldara.R;

public class SmsBtnUtil {
static boolean counting;
public static void ResetSmsButton(){
	counting = false;
	
}
public static void setSmsButton(final Button btn){
	
	// A disabled button is left alone, so taps during a countdown start no second thread.
	if (btn.isEnabled()) {
		
		btn.setEnabled(false);
		btn.setBackgroundResource(R.color.gray);
		counting =true;
		new Thread(new Runnable() {

			@Override
			public void run() {
				for (int i = 59; i >= 0; i--) {
					if (!counting) {
						// Setting i to 0 makes this pass post the reset, and the loop then ends.
						i=0;
					}
					final int temp = i;
					btn.post(new Runnable() {
						
						@Override
						public void run() {
							if (temp == 0) {
								btn.setBackgroundResource(R.drawable.bindbtn);
								btn.setEnabled(true);
								btn.setText("获取验证码");
							}else {
								btn.setText("重新发送("+temp+")");
							}
						}
					});
					try {
						Thread.sleep(988);
					} catch (Exception e) {
					}
				
				}
			}
		}).start();
	}
}
}
