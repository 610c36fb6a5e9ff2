/*
 * Shows users from a JSON asset in a sectioned HeaderListView, grouped by their title. onCreate
 * loads the asset with getJson and parses it with jsonToList, which fills groupObject keyed by
 * title. It then copies the map's keys into keys and gives both to GroupAdapter, which draws one
 * section per key.
 */
package com.syronex.yk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.syronex.yk.adapter.GroupAdapter;
import com.syronex.yk.bean.Users;
import com.syronex.yk.view.HeaderListView;
import com.obtenex.jfb.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 科室名医
 * 
 */
public class BoutiqueDepartment_Activity extends Activity {

	private TextView title_item;

	private HeaderListView list;

	private List<Users> listUsers = new ArrayList<Users>();

	private Map<String, List<Users>> groupObject = new HashMap<String, List<Users>>();

	private List<String> keys = new ArrayList<String>();

	private GroupAdapter mGroupAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		setContentView(R.layout.activity_bd);

		title_item = (TextView) findViewById(R.id.title_item);
		title_item.setText(R.string.jpks_activity_title);

		list = (HeaderListView) findViewById(R.id.list);

		listUsers = jsonToList(getJson());

		// Keys are added in HashMap iteration order, so section order need not match the order in
		// the file; each group is also printed to stdout and logged under the tag tester.
		for (Entry<String, List<Users>> entry : groupObject.entrySet()) {
			System.out.println(entry.getKey() + "--->" + entry.getValue());
			Log.i("tester",
					entry.getKey() + "--->" + entry.getValue());
			keys.add(entry.getKey());

		}
		mGroupAdapter = new GroupAdapter(this, groupObject, keys);
		list.setAdapter(mGroupAdapter);

	}

	private String getJson() {
		String json = null;
		try {
			// Reads the whole asset into one buffer sized from available() and decodes it as
			// UTF-8; an IOException returns null.
			InputStream is = getAssets().open("list.txt");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException e) {
			return null;
		}
		return json;
	}

	private List<Users> jsonToList(String json) {
		Gson gson = new Gson();
		List<Users> lists = gson.fromJson(json, new TypeToken<List<Users>>() {
		}.getType());
		// Example: titles X, Y, X make groupObject X→[first, third] and Y→[second], so keys later
		// gets two entries and the list shows two sections.
		for (int i = 0; i < lists.size(); i++) {
			String title = lists.get(i).getTitle();
			if (groupObject.get(title) != null) {
				List<Users> list = groupObject.get(title);
				list.add(lists.get(i));
			} else {
				List<Users> list = new ArrayList<Users>();
				list.add(lists.get(i));
				groupObject.put(title, list);
			}
		}
		return lists;
	}

}
