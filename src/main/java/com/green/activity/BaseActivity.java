/*
 * Shared base for the app's activities: onCreate fetches the AppManager singleton, creates an
 * ActivityMessageHandler that routes Message.what 1 to handlerNetwork and 3 to handlerCustomWork,
 * and locks portrait orientation. Subclasses implement those two handlers and reuse the lazily
 * created progress, notice and exit dialogs. Choosing Yes on the exit dialog reaches
 * appExitProcess through BaseExitListener, which clears the cache directory, finishes the
 * activity, drops the AppManager instance and ends the process. onDestroy dismisses the dialogs
 * before recycling the view tree and viewList.
 */
package com.green.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.green.common.AppManager;
import com.green.common.CommonDialog;
import com.green.common.util.Log;
import com.green.common.util.RecycleUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 공통 Activity 클래스
 */
public abstract class BaseActivity extends Activity {
	
	public static final String INTENT_TARGET_URL = "TARGET_URL";
	
	public AppManager appManager;
	
	public Activity activity;
	
	public Handler handler;
	/**
	 * Views added here are passed to RecycleUtils.recursiveRecycle in onDestroy along with the
	 * window's decor view.
	 */
	public ArrayList viewList = new ArrayList();
	
	public ProgressDialog progressDialog; 
	public CommonDialog commonDialog;
	
    private AlertDialog exitDialog;
    
	
/*****************************************************************************
 *                           초기화 메소드                           		                           
 *****************************************************************************/		

	private void initialize() {
		// AppManager 설정
		appManager = AppManager.getInstance();
		
		this.activity = this;
		
		// 핸들러 설정
		createHandler(handler);
		
		// 화면회전금지
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
    /**
     * With null it starts at getCacheDir(); files are deleted and subdirectories are recursed
     * into, but the directories themselves are kept. A SecurityException silently ends the walk of
     * the directory where it is thrown, while the calling level carries on with its remaining
     * entries.
     */
    private void deleteRecursive(File fileOrDirectory) {
    	if(fileOrDirectory == null)
    		fileOrDirectory = getCacheDir();
    	if(fileOrDirectory==null)
    		return;
    	
    	try {
	        File[] fileArr = fileOrDirectory.listFiles();
	        if(fileArr!=null){
	        	for(int i=0; i<fileArr.length; i++){
	        		if (fileArr[i].isDirectory())
	        			deleteRecursive(fileArr[i]);
	        		else
	        			fileArr[i].delete();
	        	}
	        }
    	}catch(SecurityException e){
    	}
    }
    
    
	protected void appExit(){
		appExit("알림", "종료하시겠습니까?", true);
	}

	protected void appExit(String title, String message, boolean isCancel){
        // Only the first call builds the dialog; once exitDialog exists it is shown again
        // unchanged, so a later title, message or isCancel is ignored.
        if(exitDialog == null) {
        	Log.d("exitAlert is null");
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        	
        	builder.setTitle(title);
        	builder.setMessage(message);
            builder.setPositiveButton("예", new BaseExitListener(this));

            // With false only the Yes button is added, so the user has no way to stay in the app.
            if(isCancel)
            	builder.setNegativeButton("아니요",	new BaseCancelListener(this));
            
            builder.create();
            exitDialog = builder.show();
        } else {
        	exitDialog.show();
        }
	}
	
	protected void appExit(String message, boolean isCancel){
		appExit("알림", message, isCancel);
	}
	
	/**
	 * Cache cleanup and finish run first, and System.exit(0) comes last because it ends the
	 * process and nothing after it would run.
	 */
	public void appExitProcess(){		
		deleteRecursive(null);
		
		this.finish();
		
		appManager.removeInstance();
		
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		
		String packageName = getPackageName();
		// Below FROYO restartPackage is called directly; from FROYO on it is called for each
		// running process whose name equals the package name, after setting that entry's
		// importance to empty.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			am.restartPackage(packageName);
		} else {
			List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();
			for (ActivityManager.RunningAppProcessInfo info : processList) {
				if (info.processName.equals(packageName)) {
					info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_EMPTY;
					am.restartPackage(packageName);
				}
			}
		}
		
        System.exit(0);
	}
	
	protected void closeExitDialog(){
		if(exitDialog != null) {
			exitDialog.dismiss();
		}
	}

	public void closeProgressDialog(){
		if(progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	
	public void closeNoticeDialog(){
		if(commonDialog != null) {
			commonDialog.closeDialog();
		}
	}
	
/*****************************************************************************
 *                                 메소드                           		  
 *****************************************************************************/	
	/**
	 * 핸들러 쓰레드 생성
	 */
	public void createHandler(Handler handler){
		// The handler is created only while the field is still null, so repeated calls keep the
		// same instance.
		if(this.handler == null) {
			this.handler = new ActivityMessageHandler(this);
		}
	}
	
	
	/**
	 * 네트워크 응답 결과 처리
	 * @param msg
	 */
	protected abstract void handlerNetwork(Message msg);
	/**
	 * 개별 Activity별 작업 처리
	 * @param msg
	 */
	protected abstract void handlerCustomWork(Message msg);
	
	/**
	 * 로딩 화면 출력
	 */
	public void showProgressDialog(String msg, boolean isCanceled){
		if(progressDialog == null)
			progressDialog = new ProgressDialog(this);
		
		if(progressDialog != null) {
			progressDialog.setMessage(msg);
			// The message is updated on every call, but cancelable is only applied when the dialog
			// is not already showing, so a second call while visible keeps the first call's
			// setting.
			if(!progressDialog.isShowing()) {
				progressDialog.setCancelable(isCanceled);
				progressDialog.setIndeterminate(false);
				progressDialog.show();
			}
		}
	}
	
	/**
	 * 알림창 출력
	 */
	public void showNoticeDialog(String message){
		// The CommonDialog is created once with the activity handler and type 101, then reused by
		// all three overloads.
		if(commonDialog == null){
			commonDialog = new CommonDialog(this);
			commonDialog.setHandler(handler);
			commonDialog.setType(101);
		}
		commonDialog.showAlertDialog("알림", message);
	}
	
	public void showNoticeDialog(String title, String message){
		if(commonDialog == null){
			commonDialog = new CommonDialog(this);
			commonDialog.setHandler(handler);
			commonDialog.setType(101);
		}
		commonDialog.showAlertDialog(title, message);
	}
	
	/**
	 * activity_context is only used when no CommonDialog exists yet; otherwise the existing dialog
	 * is reused.
	 */
	public void showNoticeDialog(String title, String message, Context activity_context){
		if(commonDialog == null){
			commonDialog = new CommonDialog(activity_context);
			commonDialog.setHandler(handler);
			commonDialog.setType(101);
		}
		commonDialog.showAlertDialog(title, message);
	}
	
    public void gotoMarket(){
        // Opens the store details page for the com.green package through a market: URI.
        startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("market://details?id="	+ "com.green")));
    }
	
	
/*****************************************************************************
 *                                 이벤트                           		 
 *****************************************************************************/ 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialize();
	}
	
	@Override
	protected void onResume() {
		super.onResume();	
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	
	@Override
	protected void onDestroy() {

		// Dialogs are dismissed before the view tree is recycled and before super.onDestroy runs.
		closeProgressDialog();
		closeNoticeDialog();
		closeExitDialog();

		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		RecycleUtils.recursiveRecycle(viewList);
		
		System.gc();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		// A long back press asks to exit; returning true consumes every long press, including
		// other keys.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.isLongPress()) {

			appExit();
		}
		return true;
	}

}
