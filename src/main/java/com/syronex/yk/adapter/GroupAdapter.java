/*
 * Feeds a sectioned list: each entry of mkeys is one section, and its rows are the Users list that
 * groupObject maps that key to. Rows show the user's name and carry the Users object as their tag;
 * headers show the key on a blue background. Clicking a row packs that user's name, lead, url and
 * content into a Bundle and opens ContentShowActivity. The constructor keeps the caller's own map
 * and list, so every key in the list must be present in the map.
 */
package com.syronex.yk.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syronex.yk.activity.ContentShowActivity;
import com.syronex.yk.bean.Users;
import com.syronex.yk.tools.GlobalUtil;
import com.obtenex.jfb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupAdapter extends SectionAdapter implements
		AdapterView.OnItemClickListener {

	private Context mContext;
	/**
	 * The initial empty map and list are replaced by the constructor's arguments.
	 */
	private Map<String, List<Users>> groupObject = new HashMap<String, List<Users>>();
	private List<String> mkeys = new ArrayList<String>();

	public GroupAdapter(Context context, Map<String, List<Users>> groupObject, List<String> keys) {
		mContext = context;
		this.groupObject = groupObject;
		mkeys = keys;
	}
	
	public int numberOfSections() {
		return mkeys.size();
	}

	public int numberOfRows(int section) {
		// Out-of-range sections and -1 yield zero rows instead of an index error.
		if(section >= mkeys.size() || section == -1) return 0;
		String key = mkeys.get(section);
		return groupObject.get(key).size();
	}

	public Object getRowItem(int section, int row) {
		String key = mkeys.get(section);
		return groupObject.get(key).get(row);
	}

	public boolean hasSectionHeaderView(int section) {
		return true;
	}

	public View getRowView(int section, int row, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.block_list_item, null);
		}
		String key = mkeys.get(section);
		List<Users> users = groupObject.get(key);

		convertView.setTag(users.get(row));
		((TextView) convertView.findViewById(R.id.tv_name)).setText(users.get(row).getName());
		return convertView;
	}

	@Override
	public int getSectionHeaderViewTypeCount() {
		// Two header view types are declared, but only type 0 is inflated and given text here.
		return 2;
	}

	public View getSectionHeaderView(int section, View convertView,
			ViewGroup parent) {
		if (convertView == null
				&& getSectionHeaderItemViewType(section) == 0) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.block_list_age_item, null);
		}
		if (getSectionHeaderItemViewType(section) == 0)
			((TextView) convertView.findViewById(R.id.tv_age))
					.setText(mkeys.get(section));
		// The background colour is applied to every header, whatever its type.
		convertView.setBackgroundColor(mContext.getResources().getColor(
				R.color.holo_blue_light));
		return convertView;
	}

	@Override
	public void onRowItemClick(AdapterView<?> parent, View view, int section,
			int row, long id) {
		super.onRowItemClick(parent, view, section, row, id);
		// 在GroupAdapter开启界面
		Bundle bundle = new Bundle();
		bundle.putString("TITLE", groupObject.get(mkeys.get(section)).get(row).getName());
		bundle.putString("LEAD", groupObject.get(mkeys.get(section)).get(row).getLead());
		bundle.putString("IMAGE", groupObject.get(mkeys.get(section)).get(row).getUrl());
		bundle.putString("CONTENT", groupObject.get(mkeys.get(section)).get(row).getContent());
		// Casts the context to Activity, so the adapter must be built with an Activity, as
		// Technology_Activity does.
		GlobalUtil.startActivity((Activity) mContext,
				ContentShowActivity.class, bundle, R.anim.push_left_in,
				R.anim.push_left_out);
	}

}
