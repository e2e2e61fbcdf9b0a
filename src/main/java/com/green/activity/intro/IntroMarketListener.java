/*
 * Update button of the forced update dialog: opens the store page through gotoMarket, then ends
 * the app with appExitProcess.
 */
package com.green.activity.intro;

import android.content.DialogInterface;

class IntroMarketListener implements DialogInterface.OnClickListener {
		
	final IntroActivity activity;
	
	IntroMarketListener(IntroActivity introActivity) {
		this.activity = introActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.gotoMarket();
		activity.appExitProcess();
		dialog.dismiss();
	}
}
