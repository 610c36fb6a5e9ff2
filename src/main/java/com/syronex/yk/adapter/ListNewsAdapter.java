/*
 * Adapter that shows a list of News items with one row each. A row layout is inflated only when
 * the list has none to recycle, and a reused row gets new text.
 */
package com.syronex.yk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syronex.yk.bean.News;
import com.obtenex.jfb.R;

import java.util.List;

public class ListNewsAdapter extends BaseAdapter {

	// 填充数据的list
	private List<News> listNews;
	// 用来导入布局
	private LayoutInflater listContainer;

	public ListNewsAdapter(Context context, List<News> listNews) {
		listContainer = LayoutInflater.from(context);
		this.listNews = listNews;
	}

	public int getCount() {
		return listNews.size();
	}

	public Object getItem(int arg0) {
		return listNews.get(arg0);
	}

	public long getItemId(int arg0) {
		// The position doubles as the row id.
		return arg0;
	}

	// 每一行只显示新闻标题
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view already has the item layout, so only new rows are inflated; the text is
		// set on every call, because a reused row still shows its old title.
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.item, null);
		}
		((TextView) convertView.findViewById(R.id.list_item_text)).setText(listNews.get(position).getTitle());
		return convertView;
	}
}
