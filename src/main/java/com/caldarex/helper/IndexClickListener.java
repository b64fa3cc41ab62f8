package com.caldarex.helper;

/**
 * Reports a selected position as an int; DismissClickListener passes the wheel dialog's
 * selectedIndex.
 */
public interface IndexClickListener {
    void onClick(int index);
}
