/*
 * Click handler that checks the phone field and, if it is not blank, passes the trimmed number to
 * the register screen's requestVerCode; a blank field shows a fixed toast instead.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;
import android.widget.Toast;

class SendCodeClickListener implements View.OnClickListener {
    final Aty_Register register;

    SendCodeClickListener(Aty_Register aty_register) {
        this.register = aty_register;
    }

    @Override
    public void onClick(View v) {
        String phone = register.accountEdit.getText().toString().trim();
        if (phone.length() == 0) {
            Toast.makeText(register, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else {
            register.requestVerCode(phone);
        }
    }
}
