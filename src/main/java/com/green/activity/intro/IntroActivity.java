/*
 * Splash screen that checks a maintenance endpoint before opening MainActivity. onCreate stores a
 * shared AsyncHttpClient in AppManager, then initialize posts to the maintenance URL.
 * handlerNetwork retries once on a 53051 result, otherwise compares app and minimum versions and
 * then decides from the server's notice window whether to show a notice or go straight to
 * MainActivity. The update, exit and continue choices are handled by the IntroMarketListener,
 * IntroExitListener and IntroContinueListener dialog listeners.
 */
package com.green.activity.intro;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.green.R;
import com.green.activity.BaseActivity;
import com.green.activity.main.MainActivity;
import com.green.common.HttpResponseHandler;
import com.green.common.util.BaseUtil;
import com.green.common.util.DateUtil;
import com.green.common.util.Log;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class IntroActivity extends BaseActivity {
	
	/**
	 * Allows exactly one automatic retry: after the first 53051 result it becomes false and the
	 * next one shows the exit dialog.
	 */
	private Boolean firstAttempt = true;
	
	
	/*****************************************************************************
	 *                           초기화 메소드                           		                           
	 *****************************************************************************/
		 
	private void initialize() {
		
		// Reads the client stored by onCreate, so this must run after setAsyncHttp; 69400 matches
		// the arg2 case in handlerNetwork.
		AsyncHttpClient httpClient = appManager.getAsyncHttp();
		httpClient.post(appManager.getServerURL(activity, R.string.url_maintenance), null, new HttpResponseHandler(handler, 69400));
	}
	
	
	/**
	 * MainActivity 시작
	 */
	final void startMainActivity(){
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
									
		// Zero animations make the switch instant, and finish removes the intro from the back
		// stack.
		overridePendingTransition(0, 0);
		finish();
	}

	
	/*****************************************************************************
	 *                                 핸들러                           		 
	 *****************************************************************************/ 
	
	@Override
	protected void handlerCustomWork(Message msg) {
		
	}
	
	@Override
	protected void handlerNetwork(Message msg) {
		
		Log.d("handlerNetwork msg.arg1 :" + msg.arg1);
		
		if (msg.arg1 == 53051) {
			if(firstAttempt){
				firstAttempt = false;
				
		    	Toast.makeText(getApplicationContext(), "통신상태가 불안정하여 다시 시도합니다.", Toast.LENGTH_SHORT).show();
	    		
    			initialize();
			}else{
				String exitMsg = "통신상태가 불안정하여 \nApp을 종료합니다. \n잠시 후에 다시 시도하시기 바랍니다.";
	    		
				appExit(exitMsg, false);
			}
			    
	    } else if (msg.arg1 == 53050) {
	    	
	    	// Only arg2 69400 is handled; any other value leaves the screen as it is.
	    	switch(msg.arg2) {
	    	
	    		case 69400:
	    			Log.d("ARG2_NETWORK_APPINFO in to");
	    			Log.d("ARG2_NETWORK_APPINFO : " + msg.obj);
	    			String result = (String)msg.obj;
	                
					try {
						JSONObject jsonObj = new JSONObject(result);
						Log.d("JSONObject:" + jsonObj);
						
						String DAppVerStr = BaseUtil.getAppVersionCode(activity);
						String DSrvVerStr = jsonObj.getString("minVerAnd");
						String DNoticeMsg = jsonObj.getString("minVerMessage");
						
						boolean isNotice = "true".equals(jsonObj.getString("isNotice"));
						
						long curdate  = new Date().getTime();
						long srtdate  = 0;
						long enddate  = 0;
						

						// If a date fails to parse, the exit dialog is shown and nothing follows it.
						try {
							srtdate  = DateUtil.getDate(jsonObj.getString("srtDateAton")).getTime();
						} catch (Exception e) {
							String exitMsg = "서버로부터 정보를 받는 도중 장애가 발생하였습니다.\n문제가 지속 될 경우, 관리자에게 문의하시기 바랍니다. [E0001]";
							appExit(exitMsg, false);
							return;
						}
						
						try {
							enddate  = DateUtil.getDate(jsonObj.getString("endDateAton")).getTime();
						} catch (Exception e) {
							String exitMsg = "서버로부터 정보를 받는 도중 장애가 발생하였습니다.\n문제가 지속 될 경우, 관리자에게 문의하시기 바랍니다. [E0002]";
							appExit(exitMsg, false);
							return;
						}
						
						int dPreDay = jsonObj.getInt("noticeTerm");
						String strNotice = jsonObj.getString("noticeMessage");
						
						// Parts are compared left to right as integers: app 1.2.3 against minimum
						// 1.3 ties on 1, then 2 < 3 shows the forced update dialog; app 2.0
						// against 1.9 stops at 2 > 1. If the app has fewer parts, as in 1.2
						// against 1.2.1, the loop ends and the check passes.
						String appVersion[] = DAppVerStr.split("\\.");
						String minVersion[] = DSrvVerStr.split("\\.");
						
						for (int i = 0; i < appVersion.length; i++) {
							if (minVersion.length > i) {
								if (Integer.parseInt(appVersion[i]) < Integer.parseInt(minVersion[i])) {
									
									AlertDialog.Builder alt_not_disconnect = new AlertDialog.Builder(activity);
									
									// Not cancelable, so the user must pick Update or Exit.
									alt_not_disconnect.setCancelable(false).setTitle("알림")
									.setMessage(DNoticeMsg.replaceAll("%n", "\n"))
									.setPositiveButton("업데이트", new IntroMarketListener(this)
									).setNegativeButton("종료", new IntroExitListener(this));
				
									AlertDialog alert_not_disconnect = alt_not_disconnect.create();
									alert_not_disconnect.show();
									return;
								
								} else if (Integer.parseInt(appVersion[i]) > Integer.parseInt(minVersion[i])) {
									break;
								}
							}
						}
						
						boolean bNotice = false;
						
						// Times are in milliseconds: after enddate nothing is shown; strictly
						// between srtdate and enddate the notice shows; a time equal to either
						// bound falls to the last branch.
						if(curdate > enddate){
							Log.d("### 공지/서버점검 시간 이후 !!!! ###");
						}else if(curdate > srtdate && curdate < enddate){
							if(isNotice){
								Log.d(" ### 지금은 공지 시간 !!!! ###");
							}else{
								Log.d(" ### 지금은 서버점검 시간 !!!! ###");
							}
							
							bNotice = true;
						}else if(curdate < srtdate && curdate > (srtdate-(DateUtils.DAY_IN_MILLIS*dPreDay)) && isNotice == false){
							Log.d(" ### 점검시간 이전: 지금은 알림기간 !!!! ###");
							isNotice = true;
							bNotice = true;
						}else{	
							Log.d(" ### 점검시간 이전: 점검 계획됨 !!!! ###");
						}
						
			        	// Button text and IntroContinueListener follow isNotice: true gives
			        	// Confirm and continues to MainActivity, false gives Exit and ends the app
			        	// during maintenance.
			        	if(bNotice){
			    			AlertDialog.Builder alt_not_disconnect = new AlertDialog.Builder(activity);
							alt_not_disconnect.setCancelable(false).setTitle("알림")
							.setMessage(strNotice)
							.setPositiveButton(
									((isNotice)?"확인":"종료"),
									new IntroContinueListener(this, isNotice))
							.create().show();
			        	}else{
			        		startMainActivity();
			        	}
					} catch (JSONException e) {
						String exitMsg = "서버로부터 정보를 받는 도중 장애가 발생하였습니다.\n문제가 지속 될 경우, 관리자에게 문의하시기 바랍니다.[E0003]";
						appExit(exitMsg, false);
					}
	    			break;
	    	}
	    } else {
			// Any arg1 other than 53050 or 53051 exits without retrying.
			appExit("통신상태가 불안정하여 \nApp을 종료합니다. \n잠시 후에 다시 시도하시기 바랍니다.", false);
	    }
	}

	
	/*****************************************************************************
	 *                                 이벤트                           		 
	 *****************************************************************************/ 
	
	@Override
	public void onBackPressed() {
		appExit();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs the BaseActivity setup first, so appManager and handler exist before
		// they are used here.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);
		
		if(!BaseUtil.isWifiAvailable(this)){
			BaseUtil.is3GAvailable(this);
		}
		
		// The client gets a 10-second timeout and cookies kept by PersistentCookieStore before it
		// is shared through AppManager.
		AsyncHttpClient httpClient = new AsyncHttpClient();
		httpClient.setTimeout(10 * 1000);
		httpClient.setCookieStore(new PersistentCookieStore(this));
 		
		appManager.setAsyncHttp(httpClient);
		
		initialize();

	}
}
