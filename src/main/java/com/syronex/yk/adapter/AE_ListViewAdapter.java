/*
 * Binds a list of Expert records to rows of ae_list_item, showing the name, zw, an introduction
 * prefixed with a label, and an avatar. getView reuses recycled rows through a ListItemView holder
 * stored in the view tag, so the id lookups happen once per inflated row.
 */
package com.syronex.yk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syronex.yk.bean.Expert;
import com.obtenex.jfb.R;

import java.util.List;

public class AE_ListViewAdapter extends BaseAdapter {

	// 填充数据的list
	private List<Expert> listExpertsData;
	// 用来导入布局
	private LayoutInflater listContainer;
	// 上下文
	private Context context;

	/**
	 * Avatars are chosen by row position, so the list may hold at most three experts; a fourth row
	 * would index past this array.
	 */
	private int[] touxiang = { R.drawable.lcs, R.drawable.wkx, R.drawable.zjl };

	// 子项类，即每一行
	public final class ListItemView {

		public TextView d_name;
		public TextView d_zw;
		public TextView d_js;
		public ImageView tx;
	}

	public AE_ListViewAdapter(Context context, List<Expert> listExperts) {
		this.context = context;
		listContainer = LayoutInflater.from(context);
		listExpertsData = listExperts;
	}

	// 获取数据长度
	public int getCount() {
		return listExpertsData.size();
	}

	/**
	 * Returns null and id 0 for every position, so callers cannot get the Expert back through the
	 * adapter.
	 */
	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	// ListView需要显示的数据，每一个子项
	public View getView(final int position, View convertView, ViewGroup parent) {
		ListItemView listItemView;

		if (convertView == null) {
			listItemView = new ListItemView();
			// 获取list_item布局文件的视图
			convertView = listContainer.inflate(R.layout.ae_list_item, null);

			// 获取控件对象
			listItemView.d_name = (TextView) convertView.findViewById(R.id.d_name);
			listItemView.d_zw = (TextView) convertView.findViewById(R.id.d_zw);
			listItemView.d_js = (TextView) convertView.findViewById(R.id.js);
			listItemView.tx = (ImageView) convertView.findViewById(R.id.iv);

			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			// 获取list_item布局文件的视图
			listItemView = (ListItemView) convertView.getTag();
		}

		listItemView.d_name.setText(listExpertsData.get(position).getName());
		listItemView.d_zw.setText(listExpertsData.get(position).getZw());
		listItemView.d_js.setText("介绍：" + listExpertsData.get(position).getJj());
		// setBackgroundResource puts the image behind the view rather than setting it as the
		// view's content.
		listItemView.tx.setBackgroundResource(touxiang[position]);// 用资源设置头像，可以动态设置

		// 返回一个 view
		return convertView;
	}
}
