/*
 * HTTP callback for the task-id report; its failure and response handlers both do nothing, so the
 * outcome is discarded.
 */
package com.ixrenor.caldarex.module;

import com.quavilio.net.HttpCallback;

class PushRecordCallback implements HttpCallback {

    final GenericActivity activity;

    PushRecordCallback(GenericActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFailure(Exception e) {

    }

    @Override
    public void onResponse(String bodyData) {

    }
}
