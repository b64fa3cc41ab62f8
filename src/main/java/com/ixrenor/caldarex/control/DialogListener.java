/*
 * Builds a password dialog that shows a price and collects one character in each of six boxes. One
 * TextWatcher on every box moves focus to the first empty box after each edit. Once all six hold
 * text, it joins their first characters and hands them to the callback. The helper listeners in
 * this package clear the boxes on delete, close the dialog, and force the soft keyboard when the
 * first box gets focus. The state field, read from the callback, decides whether a completed entry
 * is submitted.
 */
package com.ixrenor.caldarex.control;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrenor.caldarex.R;

public class DialogListener implements TextWatcher {

    private String price;
    /**
     * Static, so setPrice writes to the price view of the most recently built dialog.
     */
    public static TextView priceView;
    private DialogCallback callback;
    private LinearLayout closeLayout;
    private int state;
    private EditText box1;
    private EditText box2;
    private EditText box3;
    private EditText box4;
    private EditText box5;
    private EditText box6;
    AlertDialog dialog;
    View.OnKeyListener keyListener = new BackspaceKeyListener(this);
    private EditText[] inputBoxes;


    /**
     * Only creates the AlertDialog; the caller must call show() on the returned dialog.
     */
    public static AlertDialog show(Context context, DialogCallback editCallback, String myPrice) {
        DialogListener dialogListener = new DialogListener(context, editCallback, myPrice);
        AlertDialog ret = dialogListener.dialog;
        return ret;
    }

    private DialogListener(Context context, DialogCallback editCallback, String myPrice) {
        this.callback = editCallback;
        this.price = myPrice;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_order, null, false);
        priceView = (TextView) view.findViewById(R.id.textView_pay_price);
        closeLayout = (LinearLayout) view.findViewById(R.id.linearLayout_close);
        box1 = (EditText) view.findViewById(R.id.editText1);
        box2 = (EditText) view.findViewById(R.id.editText2);
        box3 = (EditText) view.findViewById(R.id.editText3);
        box4 = (EditText) view.findViewById(R.id.editText4);
        box5 = (EditText) view.findViewById(R.id.editText5);
        box6 = (EditText) view.findViewById(R.id.editText6);
        box1.addTextChangedListener(this);
        box2.addTextChangedListener(this);
        box3.addTextChangedListener(this);
        box4.addTextChangedListener(this);
        box5.addTextChangedListener(this);
        box6.addTextChangedListener(this);
        dialog = new AlertDialog.Builder(context).setView(view).create();
        editCallback.attachDialog(this);
        box1.setOnFocusChangeListener(new FocusSoftInputListener(this));
        priceView.setText(price);
        closeLayout.setOnClickListener(new DialogCancelListener(this));
        // bindKeyListeners must run after this array is filled, because it binds nothing while the
        // array is null.
        inputBoxes = new EditText[]{
                box1,
                box2,
                box3,
                box4,
                box5,
                box6
        };
        bindKeyListeners();
    }

    public static void setPrice(String contant) {
        priceView.setText(contant);
    }

    /**
     * The password is forwarded only when state is 1. State starts at 0 and is refreshed from the
     * callback, so syncState must have reported 1 first. The boxes are cleared either way, and
     * each setText("") re-enters afterTextChanged, which then only refocuses the empty first box.
     */
    private void submitPassword(String password) {
        if (state == 1) {
            setState(16);
            callback.onPasswordSubmit(password);
        }
        box1.setText("");
        box2.setText("");
        box3.setText("");
        box4.setText("");
        box5.setText("");
        box6.setText("");
    }

    /**
     * The field is taken from callback.getInputState(), whatever value is passed in.
     */
    private void setState(int state) {
        this.state = callback.getInputState();
        if (this.state == 1) {

        }

    }

    private void bindKeyListeners() {
        if (inputBoxes != null) {
            for (int i = 0; i < inputBoxes.length; i++) {
                inputBoxes[i].setOnKeyListener(keyListener);
            }
        }
    }

    /**
     * Call this before the last box is filled if the entry should be submitted.
     */
    public void syncState() {
        setState(callback.getInputState());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Example: after typing 1 to 5, box6 is the first empty box and gets focus. Typing 6 leaves no
     * box empty, so "123456" is submitted. Only the first character of each box is used.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (box1.getText().length() == 0) {
            box1.requestFocus();
        } else if (box2.getText().length() == 0) {
            box2.requestFocus();
        } else if (box3.getText().length() == 0) {
            box3.requestFocus();
        } else if (box4.getText().length() == 0) {
            box4.requestFocus();
        } else if (box5.getText().length() == 0) {
            box5.requestFocus();
        } else if (box6.getText().length() == 0) {
            box6.requestFocus();
        } else
            submitPassword(String.format("%c%c%c%c%c%c", box1.getText().charAt(0), box2.getText().charAt(0), box3.getText().charAt(0), box4.getText().charAt(0), box5.getText().charAt(0), box6.getText().charAt(0)));
    }

    /**
     * Each box gives up focus before box1 asks for it, so typing restarts from the first box.
     */
    public void clearInputs() {
        for (int i = 0; i < inputBoxes.length; i++) {
            inputBoxes[i].setText("");
            inputBoxes[i].clearFocus();
        }
        box1.requestFocus();
    }
}
