/*
 * Restarts the code list from page 1. It clears the codes, re-enables pull-to-load, appends codes
 * again and binds a fresh adapter over the list before ending the loading state.
 */
package com.ixrenor.caldarex.ui;

import com.ixrenor.caldarex.listview.adapter.ExchangeCodeAdapter;

/**
 * 刷新任务
 */
class ExchangeCodeRefreshTask implements Runnable {
    final Aty_Exchange_Code exchangeCode;

    ExchangeCodeRefreshTask(Aty_Exchange_Code exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    @Override
    public void run() {
        exchangeCode.pageIndex = 1;
        exchangeCode.codes.clear();
        exchangeCode.listView.setPullLoadEnable(true);
        exchangeCode.appendCodes();
        exchangeCode.adapter = new ExchangeCodeAdapter(exchangeCode, exchangeCode.codes);
        exchangeCode.listView.setAdapter(exchangeCode.adapter);
        exchangeCode.finishLoad();
    }
}
