/*
 * Keeps at most one ProgressDialog per Context in a map with weakly held keys. show closes any
 * dialog already open for that context before it opens a new one. dismiss(context) removes the
 * entry and closes its dialog if it is showing, and the alias methods delegate to these. Access to
 * the map goes through methods synchronized on the class.
 */
package com.ixrenor.caldarex.control;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Static loading dialog, one per screen: show(screen, ...) opens it, dismiss(screen) closes it.
 */
public class LoadingDialog {

	private static final Map<Context, ProgressDialog> dialogs = new WeakHashMap<Context, ProgressDialog>();

	public static synchronized void show(Context context, String message, boolean cancelable,
			DialogInterface.OnKeyListener keyListener) {
		dismiss(context);
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setCancelable(cancelable);
		// Touching outside never cancels, even when the dialog is cancelable.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(keyListener);
		dialogs.put(context, dialog);
		dialog.show();
	}

	public static void showLoading(Context context, String message, boolean cancelable,
			DialogInterface.OnKeyListener keyListener) {
		show(context, message, cancelable, keyListener);
	}

	public static synchronized void dismiss(Context context) {
		ProgressDialog dialog = dialogs.remove(context);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/** Closes the loading dialogs of every screen. */
	public static synchronized void dismiss() {
		// Iterates over a copy because dismiss(context) removes entries, and changing the live key
		// set during iteration would throw ConcurrentModificationException.
		for (Context context : new ArrayList<Context>(dialogs.keySet())) {
			dismiss(context);
		}
	}

	public static void dismissDialog(Context context) {
		dismiss(context);
	}

	public static void dismissLoading(Context context) {
		dismiss(context);
	}

	public static void hideLoading(Context context) {
		dismiss(context);
	}

	public static void hideLoading() {
		dismiss();
	}
}
