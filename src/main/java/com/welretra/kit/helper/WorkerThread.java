/*
 * A lazily created singleton that owns one background HandlerThread and a Handler bound to its
 * looper.
 */
package com.welretra.kit.helper;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class WorkerThread {
	private Handler handler;
	private HandlerThread thread;

	/**
	 * The holder class is initialized once, on the first getInstance call, so the thread is
	 * created and started exactly once.
	 */
	private static class InstanceHolder {
		private static WorkerThread instance = new WorkerThread();

		static {
			instance.startThread();
		}
	}

	public static WorkerThread getInstance() {
		return InstanceHolder.instance;
	}
	
	private void startThread() {
		thread = new HandlerThread(WorkerThread.class.getSimpleName());
		thread.start();

		// getLooper waits until the started thread has a looper, so messages posted through this
		// handler run on the worker thread.
		handler = new Handler(thread.getLooper()) {

			@Override
			public void handleMessage(Message msg) {

			}
		};
	}

	public Handler getHandler() {
		return handler;
	}
}
