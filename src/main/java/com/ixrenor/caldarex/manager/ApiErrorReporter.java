package com.ixrenor.caldarex.manager;

/**
 * Reports an unexpected API status to the server (through ShopApi.postNews) on a background thread.
 */
public class ApiErrorReporter {

	public static void report(final String url, final String message, final int status) {
		new Thread(new Runnable() {
			public void run() {
				try {
					ShopApi.postNews(url, message, status);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
