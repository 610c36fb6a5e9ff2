/*
 * Lists six fixed articles built from two parallel arrays and opens WebShowActivity for the tapped
 * one. onCreate first reads the BOOKID extra into book_id, then initView sets the title, registers
 * the click listener, builds listItems and attaches the adapter. Each row is a map with title,
 * info and detail keys.
 */
package com.syronex.yk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syronex.yk.adapter.ListViewAdapter;
import com.syronex.yk.tools.GlobalUtil;
import com.obtenex.jfb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 深度科普列表
 * 
 */
public class DepartmentList_Activity extends Activity {

	private String book_id;
	private String[] goodsNames = new String[] { "文章一", "文章二",
			"文章三", "文章四", "文章五", "文章六" };
	/**
	 * Must be at least as long as goodsNames, because getListItems reads both arrays with the same
	 * index.
	 */
	private String[] goodsDetails = new String[] {
			"示例医疗机构前身，始建于1996年", "礼物：礼轻情重。",
			"示例医疗机构部，始建于1", "始建于1996年， 是一所中医特色浓厚",
			"始建于1996年， 是一所中医特色浓厚", "始建于1996年， 是一所中医特色浓厚" };

	private List<Map<String, Object>> listItems;

	private ListViewAdapter listViewAdapter;

	private TextView title_item;
	
	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		setContentView(R.layout.activity_departmentlist);

		getInetntData();

		initView();

	}

	private void getInetntData() {
		Bundle bundle = DepartmentList_Activity.this.getIntent().getExtras();
		// The caller must pass an extras Bundle; getExtras would otherwise give nothing to read
		// BOOKID from.
		book_id = bundle.getString("BOOKID");
	}

	private void initView() {
		title_item = (TextView) findViewById(R.id.title_item);
		title_item.setText(R.string.tsjs_activity_title);
		
		mListView = (ListView) findViewById(R.id.mListView);
		
		mListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						Bundle bundle = new Bundle();
						// The tapped row's info value, its article name, is sent as BOOKID;
						// appending an empty string turns the Object into a String.
						bundle.putString("BOOKID", listItems.get(position)
								.get("info") + "");

						GlobalUtil.startActivity(
								DepartmentList_Activity.this,
								WebShowActivity.class, bundle,
								R.anim.push_left_in, R.anim.push_left_out);
					}

				});
		
		// Built after the listener is set; the listener reads listItems only on a tap, by which
		// time this assignment has happened.
		listItems = getListItems();

		listViewAdapter = new ListViewAdapter(this, listItems);
		mListView.setAdapter(listViewAdapter);
	}

	private List<Map<String, Object>> getListItems() {
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		// Example: i = 0 gives a map with info goodsNames[0] and detail goodsDetails[0], so six
		// names produce six rows that share the same title label.
		for (int i = 0; i < goodsNames.length; i++) {
			Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("title", "物品名称：");
			listItem.put("info", goodsNames[i]);
			listItem.put("detail", goodsDetails[i]);
			listItems.add(listItem);
		}

		return listItems;
	}

}
