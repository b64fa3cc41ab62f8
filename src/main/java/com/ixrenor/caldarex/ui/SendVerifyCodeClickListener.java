/*
 * Checks the account and account-code fields when clicked, then shows a loading dialog and starts
 * the code-sending task on a new thread. Both values are stored trimmed on the register screen,
 * where SendVerifyCodeTask reads them.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;
import android.widget.Toast;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;

/**
 * 点击获取验证码接口，判断手机输入是否合法
 */
class SendVerifyCodeClickListener implements View.OnClickListener {
    final Aty_Register register;

    SendVerifyCodeClickListener(Aty_Register aty_register) {
        this.register = aty_register;
    }

    @Override
    public void onClick(View v) {
        register.account = register.accountEdit.getText().toString().trim();
        if (register.account.equals("") || register.account == null) {
            register.showToast(register.getString(R.string.register_mobile));
        } else {
            register.verifyType = register.accountCodeEdit.getText().toString().trim();
            // An empty code shows a fixed toast and returns before any dialog or thread starts.
            if (register.verifyType.length() == 0) {
                Toast.makeText(register, "验证码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            LoadingDialog.show(register, register.getString(R.string.code_loading), true, register.keyListener);
            // The task reads register.account and verifyType, so both must be set before the thread
            // starts.
            new Thread(register.getCodeTask).start();
        }
    }
}
