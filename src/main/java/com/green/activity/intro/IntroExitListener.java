/*
 * Exit button of the forced update dialog: drops the AppManager instance and runs appExitProcess
 * to end the app.
 */
package com.green.activity.intro;

import android.content.DialogInterface;

class IntroExitListener implements DialogInterface.OnClickListener {
	
	final IntroActivity activity;
	
	IntroExitListener(IntroActivity introActivity) {
		this.activity = introActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which){
			
		this.activity.appManager.removeInstance();
		this.activity.appExitProcess();
		dialog.dismiss();
		
	}
}
