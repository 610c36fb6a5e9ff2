/*
 * Adapter that fills rows of three texts from a list of maps keyed title, info and detail. Each
 * new row is inflated once, and its three TextViews are looked up once and kept in the row's tag
 * as a ListItemView. Recycled rows read that holder back, so they skip the view lookups.
 */
package com.syronex.yk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtenex.jfb.R;

import java.util.List;
import java.util.Map;

public class ListViewAdapter extends BaseAdapter {

	// 填充数据的list，每项的键为 title、info、detail
	private List<Map<String, Object>> listItems;
	// 用来导入布局
	private LayoutInflater listContainer;

	// 子项类，即每一行
	public final class ListItemView {

		/**
		 * Holds one row's views so getView does not have to search the view tree again.
		 */
		public TextView title;
		public TextView info;
		public TextView detail;
	}

	public ListViewAdapter(Context context, List<Map<String, Object>> listItems) {
		listContainer = LayoutInflater.from(context);
		this.listItems = listItems;
	}

	public int getCount() {
		return listItems.size();
	}

	public Object getItem(int arg0) {
		return listItems.get(arg0);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView;

		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.list_item, null);
			listItemView.title = (TextView) convertView.findViewById(R.id.title);
			// The info value is shown in the d_name view.
			listItemView.info = (TextView) convertView.findViewById(R.id.d_name);
			listItemView.detail = (TextView) convertView.findViewById(R.id.detail);
			// Storing the holder in the tag lets the else branch recover it from a recycled row.
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		// Values are cast to String, so each map must hold a String or nothing under these keys;
		// another type throws ClassCastException, and a missing key gives null, which TextView
		// shows as empty.
		listItemView.title.setText((String) listItems.get(position).get("title"));
		listItemView.info.setText((String) listItems.get(position).get("info"));
		listItemView.detail.setText((String) listItems.get(position).get("detail"));

		return convertView;
	}
}
