/*
 * Appends the next batch of codes, tells the adapter its data changed, then ends the loading
 * state. The adapter is notified only after the append so that the new rows are shown.
 */
package com.ixrenor.caldarex.ui;

class ExchangeCodeNotifyTask implements Runnable {
    final Aty_Exchange_Code exchangeCode;

    ExchangeCodeNotifyTask(Aty_Exchange_Code exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    @Override
    public void run() {
        exchangeCode.appendCodes();
        exchangeCode.adapter.notifyDataSetChanged();
        exchangeCode.finishLoad();
    }
}
