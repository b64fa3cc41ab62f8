/*
 * Bridge callback that prints whatever the page returns to standard output, with no trailing
 * newline.
 */
package com.ixrenor.caldarex.ui;

class LogCallbackFunction implements com.github.lzyzsd.jsbridge.CallBackFunction {

    final StoreWebViewClient owner;

    LogCallbackFunction(StoreWebViewClient storeWebViewClient){

        owner = storeWebViewClient;
    }

    @Override
    public void onCallBack(String data) {
        System.out.print("" + data);
    }
}
