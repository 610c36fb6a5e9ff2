/*
 * Shows a sectioned list built from a bundled JSON asset: getJson reads the asset as UTF-8 text,
 * and jsonToList parses it with Gson and, as a side effect, groups the entries by title into
 * groupObject. onCreate then copies the map's keys into keys and hands both to GroupAdapter, which
 * uses each key as a section. Because groupObject is a HashMap, section order follows its
 * iteration order, not the order in the file.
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

public class Technology_Activity extends Activity {

	private HeaderListView list;
	private TextView title_item;

	private List<Users> listUsers = new ArrayList<Users>();

	private Map<String, List<Users>> groupObject = new HashMap<String, List<Users>>();

	private List<String> keys = new ArrayList<String>();

	private GroupAdapter mGroupAdapter = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bd);

		title_item = (TextView) findViewById(R.id.title_item);
		title_item.setText(R.string.jpks_activity_title);
		list = (HeaderListView) findViewById(R.id.list);
		listUsers = jsonToList(getJson());// json字符串转换成list

		
		// Must run after jsonToList, which is what fills groupObject.
		for(Map.Entry<String, List<Users>> entry : groupObject.entrySet()) {
			System.out.println(entry.getKey() + "--->" + entry.getValue());
			Log.i("wangyan", entry.getKey() + "--->" + entry.getValue());
			keys.add(entry.getKey());
		}
		
		mGroupAdapter = new GroupAdapter(this, groupObject, keys);
		
		list.setAdapter(mGroupAdapter);
		
	}


	// 读取数据
	private String getJson() {
		String json = null;
		try {
			InputStream is = getAssets().open("technologylist.txt");
			// Takes available() as the whole asset length and reads it in one call.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			// Returns null if the asset cannot be opened or read.
			return null;
		}
		return json;
	}

	// josn转list
	private List<Users> jsonToList(String jsonStr) {
		Gson gson = new Gson();
		List<Users> lists = gson.fromJson(jsonStr, new TypeToken<List<Users>>() {
		}.getType());
		// Example: titles A, B, A give groupObject {A: [first, third], B: [second]}, so two
		// sections with two rows and one row.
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
