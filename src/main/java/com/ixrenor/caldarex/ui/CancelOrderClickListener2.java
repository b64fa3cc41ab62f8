/*
 * On click, gathers the ids of the checked cancel options into a JSON id list on the dialog's
 * remark field and starts the submit runnable on a new thread; with a null or empty option list it
 * does nothing.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

import com.ixrenor.caldarex.entity.CancelOrderOption_Entity;
import com.caldarex.helper.JsonResponseParser;

class CancelOrderClickListener2 implements View.OnClickListener {

    final Dialog_Cancel_Order activity;

    CancelOrderClickListener2(Dialog_Cancel_Order dialog_cancel_order){

        activity = dialog_cancel_order;
    }

    @Override
    public void onClick(View v) {
        if (activity.options != null && activity.options.size() > 0) {
            // Two passes: the first counts checked options so the int array is sized exactly, the
            // second fills it in list order. For example, options A, B, C with A and C checked
            // give count 2 and ids [A, C].
            int count = 0;
            for (int i = 0; i < activity.options.size(); i++) {
                if (((CancelOrderOption_Entity) activity.options.get(i)).isCheckBox_option()) {
                    count = count + 1;
                }
            }

            int[] optionIds = new int[count];
            int j = 0;
            for (int i = 0; i < activity.options.size(); i++) {
                if (((CancelOrderOption_Entity) activity.options.get(i)).isCheckBox_option()) {
                    optionIds[j] = Integer.valueOf(((CancelOrderOption_Entity) activity.options.get(i)).getOptId());
                    j++;
                }
            }

            // remark must be set before the thread starts, because the submit task reads it when
            // it builds the request.
            activity.remark = JsonResponseParser.buildIdListJson(optionIds);

            new Thread(activity.submitRunnable).start();
        }
    }
}
