/*
 * Abstract fragment that loads its content off the main thread and caches it. On first creation it
 * shows a loading layout and starts a FragmentLoadTask with the serializable argument. When the
 * task stores a result in cachedResult and reloads, onCreateView runs again and builds the real
 * view from the cache. The cache is saved into instance state, so a recreated fragment skips the
 * load.
 */
package com.ixrenor.caldarex.module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quavilio.util.AsyncWeakTask;
import com.ixrenor.caldarex.R;

import java.io.IOException;
import java.io.Serializable;

import org.json.JSONException;

public abstract class BaseLoadFragment extends BaseFragment {
	
	
	private AsyncWeakTask<Serializable, Object, Serializable> loadTask = null;
	/**
	 * Package-private so FragmentLoadTask can store the loaded result here before it triggers a
	 * rebuild.
	 */
	Serializable cachedResult = null;
	private boolean reuseEmptyLayout = false;
	
	protected abstract Serializable loadData(Serializable argument) throws IOException, InterruptedException, JSONException;
	protected abstract View createContentView(Serializable result, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
	protected abstract void showEmptyView(LinearLayout con);
	

	
	
	/**
	 * Reloads without clearing cachedResult, so the next onCreateView uses the freshly loaded
	 * result; the overridden reloadFragment would discard it.
	 */
	final void callBaseRefresh() {
		super.reloadFragment();
	}
	
	@Override
	public void reloadFragment() {
		// Clearing the cache first makes the rebuilt view start a fresh load.
		cachedResult = null;
		super.reloadFragment();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		if(savedInstanceState != null) {
			
			Serializable ss = savedInstanceState.getSerializable("BASELOADFRAGMENT_RESULT");
			
			if(ss != null) {
				cachedResult = ss;
			}
		}
		

		View contentView = null;
		if(cachedResult != null) {
			try {
				contentView = createContentView(
						cachedResult,
						inflater,
						container,
						savedInstanceState);
				
				contentView.setLayoutParams(
						new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT));
				
				
				return contentView;
			} catch(Exception ex) {
				// If building from the cache throws, the code falls through to the loading layout,
				// and since reuseEmptyLayout is false it starts a new load.
				ex.printStackTrace();
			}
		}
		

		LinearLayout wrapLayout = (LinearLayout) inflater.inflate(
				R.layout.fragment_loading, null);
		contentView = wrapLayout;
		
		
		if(reuseEmptyLayout && cachedResult == null) {
			reuseEmptyLayout = false;
			wrapLayout.removeAllViews();
			showEmptyView(wrapLayout);
			
		} else {
			
			loadTask = new FragmentLoadTask(
					this,
					new Object[] {this, wrapLayout},
					inflater);
			
			loadTask.execute(getSerializableArgument());
		}
		
		return contentView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels the load task when the view is destroyed, since its loading layout goes away
		// with the view.
		if(loadTask != null) {
			loadTask.cancel(true);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(cachedResult != null) {
			outState.putSerializable("BASELOADFRAGMENT_RESULT", cachedResult);
		}
	}

}
