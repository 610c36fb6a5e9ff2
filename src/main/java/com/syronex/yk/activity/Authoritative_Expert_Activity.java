/*
 * Shows a list of experts read from a JSON asset and opens a detail screen for the tapped entry.
 * onCreate removes the title bar and sets the layout, then initView loads the asset text through
 * getJson, parses it with jsonToList and hands the list to the adapter. jsonToList also groups the
 * parsed entries by name into groupObject. A tap copies the chosen expert's title, lead, image url
 * and content into a Bundle for ContentShowActivity.
 */
package com.syronex.yk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syronex.yk.adapter.AE_ListViewAdapter;
import com.syronex.yk.bean.Expert;
import com.syronex.yk.tools.GlobalUtil;
import com.obtenex.jfb.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Authoritative_Expert_Activity extends Activity{

	private ListView listView;

	private List<Expert> listExperts = new ArrayList<Expert>();
	private Map<String, List<Expert>> groupObject = new HashMap<String, List<Expert>>();
	
	private AE_ListViewAdapter listViewAdapter;
	
	private TextView title_item;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // Window features must be requested before setContentView; Android rejects the request
		 // once content has been set.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
		setContentView(R.layout.activity_ae);  
		
		initView();
	}

	private void initView() {
		title_item = (TextView) findViewById(R.id.title_item);
		title_item.setText(R.string.ae_activity_title);
		
		listView = (ListView) findViewById(R.id.mListView);
		
		listView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						Bundle bundle=new Bundle();
						// These keys must match the ones ContentShowActivity reads. position
						// indexes listExperts, the same list the adapter is built from, so rows
						// and entries line up.
						bundle.putString("TITLE", listExperts.get(position).getTitle());
						bundle.putString("LEAD",  listExperts.get(position).getLead());
						bundle.putString("IMAGE", listExperts.get(position).getUrl());
						bundle.putString("CONTENT", listExperts.get(position).getContent());
						GlobalUtil.startActivity(Authoritative_Expert_Activity.this, ContentShowActivity.class, bundle, R.anim.push_left_in, R.anim.push_left_out);
					}

				});

		// The field is replaced here after the listener is registered; the listener reads it only
		// when tapped, so it sees this list.
		listExperts = jsonToList(getJson());
		
		listViewAdapter = new AE_ListViewAdapter(this, listExperts);
		listView.setAdapter(listViewAdapter);
	}

	private String getJson() {
		String json = null;
		try {
			InputStream is = getAssets().open("aaaelist.txt");
			// The whole asset is read into a single buffer sized from available() and decoded as
			// UTF-8; any IOException makes the method return null.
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

	private List<Expert> jsonToList(String json) {
		Gson gson = new Gson();
		List<Expert> lists = gson.fromJson(json,
				new TypeToken<List<Expert>>() {
				}.getType());
		for (int i = 0; i < lists.size(); i++) {
			String name = lists.get(i).getName();
			// Example: entries named A, B, A give groupObject A→[first, third] and B→[second],
			// while the returned list keeps the parsed order.
			if (groupObject.get(name) != null) {
				List<Expert> list = groupObject.get(name);
				list.add(lists.get(i));
			} else {
				List<Expert> list = new ArrayList<Expert>();
				list.add(lists.get(i));
				groupObject.put(name, list);
			}
		}
		return lists;
	}
	
	
	
	
}
