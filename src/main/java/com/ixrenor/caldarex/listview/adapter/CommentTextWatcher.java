/*
 * Copies every edit of a product comment box into the adapter's comments array at the bound
 * position, then sends the whole array to the adapter's handler.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

class CommentTextWatcher implements TextWatcher
{
	final ProductCommentAdapter adapter;
	
	final int position;
	
	CommentTextWatcher(ProductCommentAdapter theAdapter,int thePosition)
	{
		adapter = theAdapter;
		position = thePosition;
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		// Prepending "" makes a String snapshot of the current editable text. Positions whose box
		// was never edited stay null.
		adapter.comments[position] = ""+s;
		
		// The message carries the array itself rather than one entry, so the receiver sees every
		// comment entered so far.
		Message msg = new Message();
        msg.what = 2;
        msg.obj = adapter.comments;
        adapter.handler.sendMessage(msg);
	}
}
