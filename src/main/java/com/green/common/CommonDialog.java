/*
 * Shows a one-button alert and reports the button press to a Handler that the caller sets
 * beforehand. Only one dialog is kept, because each showAlertDialog closes the previous one first.
 * The type lets one handler tell which alert was confirmed. It is read when the button is pressed,
 * so the value current at that moment is the one sent.
 */
package com.green.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

/**
 * 공통 알림창: one 확인 button, which closes it and sends the handler what 3 with arg1 = type.
 */
public class CommonDialog {

	private final Context context;
	private Handler handler;
	private int type;
	private AlertDialog dialog;

	public CommonDialog(Context context) {
		this.context = context;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void showAlertDialog(String title, String message) {
		closeDialog();
		dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("확인", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						d.dismiss();
						if(handler != null) {
							// arg2 is always 0. With no handler set, pressing the button only
							// closes the dialog.
							handler.sendMessage(handler.obtainMessage(3, type, 0));
						}
					}
				}).create();
		dialog.show();
	}

	public void closeDialog() {
		if(dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
