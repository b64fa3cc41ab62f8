/*
 * Background loader behind BaseLoadFragment. objs carries the fragment at index 0 and its loading
 * LinearLayout at index 1, and the background step calls the fragment's loadData with the first
 * argument. A null result swaps in the fragment's empty view. A non-null result is cached on the
 * fragment and triggers a rebuild. An exception replaces the layout with an error view whose retry
 * button reloads the fragment.
 */
package com.ixrenor.caldarex.module;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quavilio.util.AsyncWeakTask;
import com.ixrenor.caldarex.R;

import java.io.IOException;
import java.io.Serializable;

import org.json.JSONException;

class FragmentLoadTask extends AsyncWeakTask {
	final BaseLoadFragment fragment;
	final LayoutInflater inflater;

	
	FragmentLoadTask(
			BaseLoadFragment ctxFragment,
			Object[] objs,
			LayoutInflater inflater) {
		
		super(objs);
		this.fragment = ctxFragment;
		this.inflater = inflater;
	}
	
	protected Serializable loadInBackground(Serializable... arguments) throws IOException, InterruptedException, JSONException {
		Serializable result = fragment.loadData(arguments[0]);
		return result;
	}
	
	protected void showResult(Object[] objs, Serializable result)
	{
		super.onPostExecute(objs, result);
		
		if(result == null)
		{
			LinearLayout wrapLayout  = (LinearLayout)objs[1];
			wrapLayout.removeAllViews();
			fragment.showEmptyView(wrapLayout);
		}
		else
		{
			fragment.cachedResult = result;
			((BaseLoadFragment)objs[0]).callBaseRefresh();
		}
	}
	
	@Override
	protected Object doInBackgroundImpl(Object[] params)
			throws IOException, InterruptedException, JSONException {
		
		// Only arguments[0] is read; BaseLoadFragment passes exactly one value, the fragment's
		// serializable argument, which may be null.
		return loadInBackground((Serializable[])params);
	}

	@Override
	protected void onException(Object[] objs, Exception ex) {
		
		super.onException(objs, ex);
		
		// Any failure while swapping in the error view is swallowed, so the layout may be left
		// loading or emptied.
		try {
			BaseLoadFragment ctxFragment = (BaseLoadFragment)objs[0];
			LinearLayout wrapLayout  = (LinearLayout)objs[1];
			wrapLayout.removeAllViews();
			LinearLayout errView = (LinearLayout) inflater.inflate(
					R.layout.fragment_error, null);
			
			wrapLayout.addView(
					errView,
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
			
			
			Button btnTry = (Button) errView.findViewById(R.id.btnTry);
			btnTry.setOnClickListener(new RetryClickListener(this, ctxFragment));
			
		} catch(Exception ex1) {
		}		
	}


	@Override
	protected void onPostExecute(Object[] objs, Object result) {
		showResult(objs, (Serializable) result);
	}

}
