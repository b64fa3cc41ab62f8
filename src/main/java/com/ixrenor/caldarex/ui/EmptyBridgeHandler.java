package com.ixrenor.caldarex.ui;

/**
 * Bridge handler that ignores every message and never calls back.
 */
class EmptyBridgeHandler implements com.github.lzyzsd.jsbridge.a_2 {

    final StoreWebViewClient owner;

    EmptyBridgeHandler(StoreWebViewClient storeWebViewClient){
        owner = storeWebViewClient;
    }

    @Override
    public void a(String data, com.github.lzyzsd.jsbridge.g function) {

    }
}
