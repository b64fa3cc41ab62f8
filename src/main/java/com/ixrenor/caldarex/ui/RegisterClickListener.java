/*
 * Checks the register form when the button is clicked. The trimmed account, password and code are
 * stored on the screen first. The checks run in order: empty account, empty password, empty code,
 * password length, then the agreement box; only the first failing check shows its toast. When all
 * pass, it shows a loading dialog and starts the register task on a new thread.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;

/**
 * 判断并发送注册请求接口
 */
class RegisterClickListener implements View.OnClickListener {
    final Aty_Register register;

    RegisterClickListener(Aty_Register aty_register) {
        this.register = aty_register;
    }

    @Override
    public void onClick(View v) {
        register.account = register.accountEdit.getText().toString().trim();
        register.password = register.pwdEdit.getText().toString().trim();
        register.verificationCode = register.verCodeEdit.getText().toString().trim();
        if (register.account.equals("") || register.account == null) {
            register.showToast(register.getString(R.string.register_mobile));
        } else if (register.password.equals("") || register.password == null) {
            register.showToast(register.getString(R.string.register_input_pwd));
        } else if (register.verificationCode.equals("") || register.verificationCode == null) {
            register.showToast(register.getString(R.string.register_input_vercode));
        } else if (register.password.length() < 6 || register.password.length() > 16) {
            register.showToast(register.getString(R.string.register_input_userpwd));
        } else if (register.agreementCheck.isChecked()) {
            // The dialog is shown before the thread starts, so the task's reply, whose handling
            // dismisses it, cannot arrive before it appears.
            LoadingDialog.show(register, register.getString(R.string.register_loading), true, register.keyListener);
            new Thread(register.registerTask).start();
        } else if (!register.agreementCheck.isChecked()) {
            register.showToast(register.getString(R.string.register_agree_agreement));
        }
    }
}
