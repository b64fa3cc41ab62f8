/*
 * Fashion theme list adapter that shows only each theme's header title in its row. Rows are
 * inflated once from the theme row layout with no parent, reused via convertView, and given a new
 * title on every bind. Ids are the positions.
 */
package com.ixrenor.caldarex.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.FashionThemes;
import com.ixrenor.caldarex.ui.Aty_MainActivity;

import java.util.ArrayList;

/**
 * 时尚精选列表：每行显示主题标题
 */
public class ThemeAdapter extends BaseAdapter {
	private final Aty_MainActivity activity;
	private final ArrayList<FashionThemes> themes;

	public ThemeAdapter(Aty_MainActivity activity, ArrayList<FashionThemes> themes) {
		this.activity = activity;
		this.themes = themes;
	}

	@Override
	public int getCount() {
		// Reads the live size of the caller's list, so the caller must notify after changing that
		// list.
		return themes.size();
	}

	@Override
	public Object getItem(int position) {
		return themes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_main_theme, null);
		}
		((TextView) convertView.findViewById(R.id.textView_themeTitle)).setText(themes.get(position).getHeaderTitle());
		return convertView;
	}
}
