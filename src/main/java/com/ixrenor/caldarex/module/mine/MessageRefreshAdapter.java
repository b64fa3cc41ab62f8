/*
 * Paged list adapter for the message fragment. The base class loads pages through the given load
 * callback. This class has the fragment build holders for each loaded message list and reports the
 * list's size. It inflates message rows for view type 1 and sends every other type to the base
 * adapter.
 */
package com.ixrenor.caldarex.module.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavilio.ui.adapterview.GenericRefreshAdapter;
import com.quavilio.ui.adapterview.GenericViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixrenor.caldarex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Message refresh adapter ({@link MyMessageFragment})<br></br>
 *
 * fields :{@link #fragment}<br></br>
 */
class MessageRefreshAdapter extends GenericRefreshAdapter {
    final MyMessageFragment fragment;

    MessageRefreshAdapter(
	    MyMessageFragment myMessageFragment, Context context,
	    GenericRefreshAdapter.LoadCallback loadCallback) {
	super(context, loadCallback);
	fragment = myMessageFragment;
    }

    @Override
    protected void onFailure(int what) {
    }

    @Override
    protected Object[] onHandleHolder(int requestPosition, int pageSize,
	    Object data) {
	// A null or empty page returns null rather than a count/holder pair; a page of 10 messages
	// returns {10, holders}.
	ArrayList messages = (ArrayList) data;
	if (messages == null || messages.isEmpty()) {
	    return null;
	}
	List holders = fragment
		.buildMessageHolders(messages);
	return new Object[]{messages.size(), holders};
    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	// Row views are handed to the holder in a fixed order: status marker, icon, time, title and
	// content.
	if (viewType == 1) {
	    View itemView = LayoutInflater.from(fragment.getActivity())
		    .inflate(R.layout.item_my_message,
			    null);
	    View statusView = itemView
		    .findViewById(R.id.ivMessageStatus);
	    SimpleDraweeView image = (SimpleDraweeView) itemView
		    .findViewById(R.id.ivIcon);
	    TextView timeTV = (TextView) itemView
		    .findViewById(R.id.tvTime);
	    TextView titleTV = (TextView) itemView
		    .findViewById(R.id.tvTitle);
	    TextView contentTV = (TextView) itemView
		    .findViewById(R.id.tvContent);
	    // The row was inflated without a parent, so RecyclerView layout params are set here to
	    // make it full width and as tall as its content.
	    itemView.setLayoutParams(new RecyclerView.LayoutParams(
		    RecyclerView.LayoutParams.MATCH_PARENT,
		    RecyclerView.LayoutParams.WRAP_CONTENT));
	    GenericViewHolder holder = new GenericViewHolder(itemView,
		    statusView, image, timeTV, titleTV, contentTV);
	    return holder;
	} else {
	    return super.onCreateViewHolder(parent, viewType);
	}
    }
}
