/*
 * Base fragment adding argument helpers, in-place reload and view setup. Arguments live in the
 * fragment's Bundle under the fixed keys "VIEW_INDEX" and "SERIALIZABLE". onViewCreated optionally
 * paints the root white, swallows touches on it, and tags the root's first child with the view
 * index.
 */
package com.ixrenor.caldarex.module;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

public class BaseFragment extends Fragment {
	
	
	public boolean whiteBackground=false;

	
	public int getViewIndex() {
		Bundle args = getArguments();
		if(args != null) {
			return args.getInt("VIEW_INDEX", -1);
		}
		return -1;
	}
	
	/**
	 * Reuses any existing Bundle, so an earlier VIEW_INDEX or other entry survives alongside the
	 * serializable value.
	 */
	public void setSerializableArgument(Serializable arg) {
		Bundle args = getArguments();
		if(args == null) {
			args = new Bundle();
		}
		args.putSerializable("SERIALIZABLE", arg);
		super.setArguments(args);
	}
	
	public Serializable getSerializableArgument() {
		Bundle args = getArguments();
		if(args != null) {
			return args.getSerializable("SERIALIZABLE");
		}
		return null;
	}
	
	public void reloadFragment() {
		if(getActivity() == null || getActivity().isFinishing()) {
			return;
		}

		FragmentTransaction ft = null;
		// A nested fragment is reloaded through its parent's child manager, since that manager,
		// not the activity's, holds it.
		Fragment fg = getParentFragment();
		if(fg == null) {
			ft = getActivity().getSupportFragmentManager().beginTransaction();
		} else {
			ft = fg.getChildFragmentManager().beginTransaction();
		}

		// Detaching and then attaching in one transaction tears down and recreates the view,
		// running onCreateView again. The state-loss commit lets this happen even after state has
		// been saved.
		ft.detach(this);
		ft.attach(this);
		ft.commitAllowingStateLoss();
	}
	
	public void finishHost() {
		if(getActivity() != null && isAdded()) {
			getActivity().finish();
		}
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if(whiteBackground) {
			view.setBackgroundColor(Color.WHITE);
		}
		
		view.setOnTouchListener(new BlockTouchListener(this));

		// -1 means no VIEW_INDEX was given. Otherwise the root is cast to ViewGroup and must have
		// at least one child.
		Integer index = getViewIndex();
		if(index != -1) {
			((ViewGroup) view).getChildAt((0)).setTag(index);
		}
	}

}
