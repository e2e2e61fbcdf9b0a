/*
 * Handles the exit dialog's Yes button by running the activity's appExitProcess, which ends the
 * app's process.
 */
package com.green.activity;

import android.content.DialogInterface;

/**
 * 종료 처리
 */
class BaseExitListener implements DialogInterface.OnClickListener{
	
	final BaseActivity activity;
	
	BaseExitListener(BaseActivity baseActivity) {
		this.activity = baseActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.appExitProcess();
	}
}
