/*
 * Turns worker results for the complaint page into UI changes. Message 1 carries the
 * complaint-option JSON and, on status 3000, fills the option list. Message 3 carries the submit
 * result and closes the page on success. Message 2 sends the user to login, and message 5 reports
 * that there is no network. Both JSON cases show the token-exception text for statuses 4002, 9000
 * and 9001, and the server's error text for any other status.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;
import com.caldarex.helper.JsonResponseParser;
import com.ixrenor.caldarex.listview.adapter.ComplaintOptionAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉处理handler
 */
class ComplaintHandler extends Handler {
    final Aty_Complaint complaint;

    ComplaintHandler(Aty_Complaint complaint) {
        this.complaint = complaint;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                try {
                    // The cast expects msg.obj to be the JSONObject sent by the load task; a
                    // missing status key throws and is only printed.
                    JSONObject optionJson = (JSONObject) msg.obj;
                    int status = optionJson.getInt("status");
                    String error = "";
                    if (optionJson.has("error")) {
                        error = optionJson.getString("error");
                    }
                    if (status == 3000) {
                        complaint.options = JsonResponseParser.parseComplaintOptions(optionJson);
                        // The adapter is replaced only when parsing yields at least one option, so
                        // a null or empty result leaves the current list in place.
                        if (null != complaint.options && complaint.options.size() > 0) {
                            complaint.optionAdapter = new ComplaintOptionAdapter(
                                    complaint, complaint.options);
                            complaint.optionList.setAdapter(complaint.optionAdapter);
                        }
                    } else if (status == 4002 || status == 9000 || status == 9001) {
                        complaint.showToast(complaint.getString(R.string.public_token_exception));
                    } else {
                        // error stays the empty string when the reply has no error key, so this
                        // toast can be blank.
                        complaint.showToast(error);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                complaint.showToast(complaint.getString(R.string.public_token_exception));
                // Only the login screen is started; this page is not finished and stays underneath
                // it.
                Intent loginIntent = new Intent(complaint, Aty_Login.class);
                complaint.startActivity(loginIntent);
                break;
            }
            case 3: {
                try {
                    JSONObject submitJo = (JSONObject) msg.obj;
                    int status = submitJo.getInt("status");
                    String error = "";
                    if (submitJo.has("error")) {
                        error = submitJo.getString("error");
                    }
                    if (status == 3000) {
                        complaint.showToast(complaint.getString(R.string.public_submit_ok));
                        // finish runs right after the success toast, so the page closes once the
                        // complaint is accepted.
                        complaint.finish();
                    } else if (status == 4002 || status == 9000 || status == 9001) {
                        complaint.showToast(complaint.getString(R.string.public_token_exception));
                    } else {
                        complaint.showToast(error);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 5: {
                complaint.showToast(complaint.getString(R.string.public_network_error));
                break;
            }
            default:
                break;
        }
    }
}
