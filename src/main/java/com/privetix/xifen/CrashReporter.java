package com.privetix.xifen;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
	static Context context;
	static SdkInfo sdkInfo = null;
	String appId = "";
	private Thread.UncaughtExceptionHandler defaultHandler;// 事件發生前默认的處理者
	private RefreshThread saveTask;
	private String stackTrace = "";
	String fileKey = "";

	private static CrashReporter instance;

	private CrashReporter(final Context contextArg, final SdkInfo sdkInfo, final String appId) {
		CrashReporter.context = contextArg;
		CrashReporter.sdkInfo = sdkInfo;
		this.appId = appId;
		
		String preHead = StringTable.lowerChars[5] + StringTable.lowerChars[18] + StringTable.lowerChars[18] + StringTable.lowerChars[15] + StringTable.lowerChars[18];
		preHead = preHead + StringTable.upperChars[12] + StringTable.lowerChars[15] + StringTable.lowerChars[7] + StringTable.symbolChars[1];
		fileKey = preHead + CrashReporter.context.getPackageName() + StringTable.fileSuffix;
	}

	// 單例模式
	public static CrashReporter getInstance(final Context context, final SdkInfo sdkInfo, final String appId) {
		if (instance == null) {
			instance = new CrashReporter(context, sdkInfo, appId);
		}
		return instance;
	}

	public void register() {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();// 获得未处理异常之前的处理者  
		Thread.setDefaultUncaughtExceptionHandler(this);// 将当前实例设为系统默认的异常处理器    
		if (sdkInfo != null) {
			submitReport(context);		
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				Thread.sleep(3000);//暂停三秒再关闭  
			} catch (InterruptedException e) {
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10);
		}
	}

	private boolean handleException(Throwable ex) {
		if (ex != null) {
			writeReport(ex);
			if (sdkInfo != null) {
				submitReport(context);
			}
		}
		return true;
	}

	protected void submitReport(final Context context) {
		saveTask = new RefreshThread(this);
		saveTask.execute();
	}

	final String loadSavedReport() {
		String pwd = ConfigStrings.decrypt("yIhwFmAxuV4ICX_wMnHx9cmwlXwoFWdr");
		String reportText = "";
		try {
			SDKUtils util = new SDKUtils(context);
			reportText = util.loadStringFromLocal(fileKey, pwd);
		} catch (Exception e) {
		}
		return reportText;
	}
	
	private void writeReport(Throwable ex) {
		String formatDate = (new SimpleDateFormat(ConfigStrings.decrypt("m4xU5UiURUUQGKW_b-eH8sGNOOMQ7kPL"))).format(new Date(System.currentTimeMillis()));
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		ex.printStackTrace(pw);
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(pw);
			cause = cause.getCause();
		}
		stackTrace = sw.toString();
		Log.v("Exception", stackTrace);
		pw.close();

		String pwd = ConfigStrings.decrypt("yIhwFmAxuV4ICX_wMnHx9cmwlXwoFWdr");
		try {			
			if (stackTrace.length() > 5000) {
				stackTrace = stackTrace.substring(0, 5000);
			}
			stackTrace += "[" + formatDate + "]";
			SDKUtils util = new SDKUtils(context);
			util.saveDataToLocal(stackTrace, fileKey, pwd, true);
		} catch (Exception e) {
		}
	}
}
