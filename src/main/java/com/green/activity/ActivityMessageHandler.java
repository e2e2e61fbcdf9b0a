package com.green.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 개별 Activity 및 이벤트별로 분기하는 핸들러
 */
class ActivityMessageHandler extends Handler{
	
	final BaseActivity activity;
	
	ActivityMessageHandler(BaseActivity baseActivity) {
		super();
		this.activity = baseActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// what 1 goes to handlerNetwork and 3 to handlerCustomWork; other values are ignored.
		switch(msg.what){
			// 네트워크 응답 처리 이벤트
			case 1:
				activity.handlerNetwork(msg);
				break;
			// 개별 작업 처리 이벤트
			case 3:
				activity.handlerCustomWork(msg);
				break;
		}
	}
}
