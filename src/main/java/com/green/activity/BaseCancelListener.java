/*
 * Handles the exit dialog's No button by cancelling the dialog, which leaves the app running.
 */
package com.green.activity;

import android.content.DialogInterface;

/**
 * cancel 처리
 */
class BaseCancelListener implements DialogInterface.OnClickListener{
	
	final BaseActivity activity;
	
	BaseCancelListener(BaseActivity baseActivity) {
		this.activity = baseActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
