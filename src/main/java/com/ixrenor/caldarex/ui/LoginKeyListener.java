/*
 * Handles keys on the login page's loading dialog. A back-key press dismisses the dialog, and
 * returning true for every key means the dialog does no further handling of any key.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 登陆页面loading对话框按键事件
 */
class LoginKeyListener implements DialogInterface.OnKeyListener {
    final Aty_Login login;

    LoginKeyListener(Aty_Login login) {
        this.login = login;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.dismiss();
        }
        return true;
    }
}
