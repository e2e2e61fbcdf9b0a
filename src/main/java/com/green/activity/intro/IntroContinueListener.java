/*
 * Button for the intro notice dialog: with goToMain true it opens MainActivity, otherwise it drops
 * the AppManager instance and runs appExitProcess, which ends the process.
 */
package com.green.activity.intro;

import android.content.DialogInterface;

class IntroContinueListener implements DialogInterface.OnClickListener {
	
	final IntroActivity activity;
	private final boolean goToMain;
	
	IntroContinueListener(IntroActivity introActivity, boolean goToMain) {
		this.activity = introActivity;
		this.goToMain = goToMain;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which){
		if(goToMain){
			activity.startMainActivity();
			
			dialog.dismiss();
		}else{
			activity.appManager.removeInstance();
			activity.appExitProcess();
			
			dialog.dismiss();
		}
	}
}
