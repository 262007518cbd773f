/*
 * Loads the list data in the background through activity.loadItemsData, then on the main thread
 * builds an Rx9Adapter over activity.items, removes the footer view and installs the adapter. The
 * background step always returns null, and progress updates are only passed through.
 */
package com.cytadex.caipiao.ui;

import android.os.AsyncTask;

import com.cytadex.caipiao.ui.adapter.Rx9Adapter;

class BuyRX9LoadTask extends AsyncTask<Void, Integer, String> {

	final Buy_RX9_Activit activity;

	BuyRX9LoadTask(Buy_RX9_Activit activity) {
		this.activity = activity;
	}

	protected String loadItems(Void... params) {
		activity.loadItemsData();
		return null;
	}

	protected void refreshList(String result) {
		
		// activity.items is read here only after loadItemsData has finished, because onPostExecute
		// runs after doInBackground returns.
		activity.adapter = new Rx9Adapter(activity, activity.items);			
		activity.listView.removeFooterView(activity.footerView);
		activity.listView.setAdapter(activity.adapter);
		
		super.onPostExecute(result);
	}
	
	protected void updateProgress(Integer... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected String doInBackground(Void... params) {
		return loadItems(params);
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		updateProgress(values);
	}
	
	@Override
	protected void onPostExecute(String result) {
		refreshList(result);
	}

}
