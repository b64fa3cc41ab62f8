/*
 * Logs in on a worker thread. With no network it sends 5. Otherwise it encodes and AES-encrypts
 * the password, logs in with the account, stored client id and store id, and posts the reply as
 * message 3. An empty reply sends a server-exception text as message 1, and anything thrown sends
 * message 2.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.caldarex.helper.EncodeUtil;
import com.caldarex.helper.NetworkChecker;
import com.ixrenor.caldarex.helper.util.AesCipher;

import org.json.JSONObject;

/**
 * 登录任务
 */
class LoginTask implements Runnable {
    final Aty_Login login;

    LoginTask(Aty_Login login) {
        this.login = login;
    }

    @Override
    public void run() {
        NetworkChecker nc = new NetworkChecker(login);
        if (!nc.isAvailable()) {
            login.handler.sendEmptyMessage(5);
        } else {
            ShopApi api = new ShopApi();
            // An absent cid is sent as the empty string.
            String cidString = login.clientPrefs.getString("cid", "");

            try {
                AesCipher aesCipher = AesCipher.getInstance();
                // The encrypted value overwrites login.password, so after this line the field no
                // longer holds the text the user typed.
                login.password = aesCipher.encrypt(EncodeUtil.encode(login.password));

                JSONObject loginObj = api.loginUser(login.account, login.password,
                        cidString, login.storeId, "");

                Message msg = new Message();
                if (null != loginObj && loginObj.length() > 0) {
                    msg.what = 3;
                    msg.obj = loginObj;
                    login.handler.sendMessage(msg);
                } else {
                    msg.what = 1;
                    msg.obj = login.getString(R.string.public_server_exception);
                    login.handler.sendMessage(msg);
                }
            } catch (Exception e) {
                login.handler.sendEmptyMessage(2);
            }
        }
    }
}
