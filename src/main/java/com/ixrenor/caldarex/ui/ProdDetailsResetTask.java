/*
 * Reloads product evaluations from the first page. It resets the page number, clears the list and
 * re-enables pull-to-load. It then appends page 1, attaches a new adapter over the same list and
 * reports loading finished.
 */
package com.ixrenor.caldarex.ui;

import com.ixrenor.caldarex.listview.adapter.ProductEvalAdapter;

class ProdDetailsResetTask implements Runnable {
    final Aty_Prod_Details activity;

    ProdDetailsResetTask(Aty_Prod_Details activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.pageNo = 1;
        // Cleared before appendEvals so the list holds only first-page items after the reset.
        this.activity.evalList.clear();
        this.activity.evalListView.setPullLoadEnable(true);
        this.activity.appendEvals();
        this.activity.evalAdapter = new ProductEvalAdapter(activity, this.activity.evalList);
        this.activity.evalListView.setAdapter(this.activity.evalAdapter);
        this.activity.onLoadFinished();
    }
}
