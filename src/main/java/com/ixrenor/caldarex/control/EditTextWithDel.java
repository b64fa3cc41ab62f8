/*
 * Watches its own text to swap the right compound drawable between the delete icon and nothing. A
 * touch released inside the right padding counts as a tap on the icon.
 */
package com.ixrenor.caldarex.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a delete icon on the right while it holds text; tapping the icon clears the text.
 */
public class EditTextWithDel extends EditText implements TextWatcher {

    private Drawable deleteIcon;

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An icon set as the right drawable in the layout is reused; otherwise the platform's
        // clear icon is used.
        deleteIcon = getCompoundDrawables()[2];
        if (deleteIcon == null) {
            deleteIcon = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables uses the drawable's own bounds, so without these the icon would
        // have no size.
        deleteIcon.setBounds(0, 0, deleteIcon.getIntrinsicWidth(), deleteIcon.getIntrinsicHeight());
        addTextChangedListener(this);
        // Covers text set before the watcher was added, for example from the layout.
        updateDeleteIcon();
    }

    private void updateDeleteIcon() {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? deleteIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            // Clearing the text fires afterTextChanged, which removes the icon. The event still
            // goes to super for normal touch handling.
            setText("");
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateDeleteIcon();
    }
}
