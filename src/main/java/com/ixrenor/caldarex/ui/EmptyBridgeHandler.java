/*
 * Bridge handler registered under an empty name by the web client; it ignores any data the page
 * sends and never calls back.
 */
package com.ixrenor.caldarex.ui;

class EmptyBridgeHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {

    final StoreWebViewClient owner;

    EmptyBridgeHandler(StoreWebViewClient storeWebViewClient){
        owner = storeWebViewClient;
    }

    @Override
    public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction function) {

    }
}
