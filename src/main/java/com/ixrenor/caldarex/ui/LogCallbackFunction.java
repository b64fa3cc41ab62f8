package com.ixrenor.caldarex.ui;

/**
 * Callback that prints the page's reply to stdout with no newline.
 */
class LogCallbackFunction implements com.github.lzyzsd.jsbridge.g {

    final StoreWebViewClient owner;

    LogCallbackFunction(StoreWebViewClient storeWebViewClient){

        owner = storeWebViewClient;
    }

    @Override
    public void a(String data) {
        System.out.print("" + data);
    }
}
