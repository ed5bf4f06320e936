/*
 * Shows a loading dialog, runs an empty background step, then dismisses the dialog and loads the
 * URI into a WebView with JavaScript enabled. That WebView then becomes the activity's content
 * view. The WebView is created in the constructor and used in onPostExecute, so the task must be
 * constructed on the thread where its callbacks run.
 */
package net.velridor.decoblend.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.webkit.WebView;

import net.velridor.decoblend.R;

public class WebViewTask extends AsyncTask<Void, Void, Void> {

	private Activity activity;
	private Context context;
	private WebView webview;
	private String uri;
	private ProgressDialog dialog;

	public WebViewTask(Context context, Activity activity, String uri) {
		this.context = context;
		// Built here rather than in a callback, so the task itself must be created on the UI
		// thread.
		webview = new WebView(context);
		this.uri = uri;
		this.activity = activity;
		webview.getSettings().setJavaScriptEnabled(true);
	}


	@Override
	protected Void doInBackground(Void... params) {
		// A WebView may only be used on the thread that made it, so the load starts in
		// onPostExecute.
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (dialog != null) {
			dialog.dismiss();
		}
		// The load starts before the view is attached, and the activity's previous content is
		// replaced by this WebView.
		webview.loadUrl(uri);
		activity.setContentView(webview);
	}

	@Override
	protected void onPreExecute() {
		Resources r = context.getResources();
		String msg = r.getString(R.string.progress_loading);
		dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		dialog.show();
	}

}
