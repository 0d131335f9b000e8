/*
 * AsyncTask that, on a background thread, builds a URL from ConfigStrings and sends it with the
 * owner's cookie through the owner's requester, then returns false. onResult is an empty hook.
 */
package com.privetix.xifen;

import android.os.AsyncTask;

class LoadTask extends AsyncTask<Void, Integer, Boolean> {
	final TaskOwner owner;

	LoadTask(TaskOwner owner) {
		this.owner = owner;

	}

	protected Boolean doInBackground(Void... params) {
		return submitReport(params);
	}

	protected void onPostExecute(Boolean result) {
		onResult(result);
	}

	protected Boolean submitReport(Void... voids) {
		String url = ConfigStrings.getServerUrl()
				+ ConfigStrings.getPromoLink();
		String cooke = this.owner.cookie;
		this.owner.requester.send(url, cooke);
		return false;
	}

	protected void onResult(Boolean result) {
		// doNothing
	}
}
