/*
 * Shows a list of News items read from a JSON array in an asset file; tapping an item opens
 * ContentShowActivity with its title, lead, image URL and content. onCreate parses the asset
 * through getJson and jsonToList, then initView builds the adapter over that list. Subclasses
 * change the asset and title through two protected fields. jsonToList also groups the parsed items
 * by title in groupObject. showRoundProcessDialog shows a cancelable dialog with a given layout.
 */
package com.syronex.yk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syronex.yk.adapter.ListNewsAdapter;
import com.syronex.yk.bean.News;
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

public class NewsCenter_Activity extends Activity {

	private TextView title_item;// 标题

	private ListView listView; // listview

	private ListNewsAdapter listViewAdapter; // 适配

	private List<News> listNews = new ArrayList<News>(); // 加载出来的新闻资讯

	private Dialog mDialog;

	// 列表的数据文件和标题，特色服务与健康问答沿用本页
	protected String asset = "newslist.txt";
	/**
	 * Subclasses must set asset and titleId before onCreate runs, for example in their own field
	 * initializers, because both are read only during onCreate.
	 */
	protected int titleId = R.string.nc_activity_title;

	// 用于合并map
	private Map<String, List<News>> groupObject = new HashMap<String, List<News>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_newscenter);
		// The list is parsed before initView, so the adapter and the click handler both use the
		// same listNews instance.
		listNews = jsonToList(getJson());
		initView();
	}

	private void initView() {
		title_item = (TextView) findViewById(R.id.title_item);
		title_item.setText(titleId);
		listView = (ListView) findViewById(R.id.mListView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				// position indexes listNews directly, so the adapter must show listNews in the
				// same order with no header rows.
				bundle.putString("TITLE", listNews.get(position).getTitle());
				bundle.putString("LEAD", listNews.get(position).getLead());
				bundle.putString("IMAGE", listNews.get(position).getUrl());
				bundle.putString("CONTENT", listNews.get(position).getContent());
				GlobalUtil.startActivity(NewsCenter_Activity.this,
						ContentShowActivity.class, bundle,
						R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		listViewAdapter = new ListNewsAdapter(this, listNews);

		listView.setAdapter(listViewAdapter);
	}

	public void showRoundProcessDialog(Context mContext, int layout) {
		DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// HOME and SEARCH are consumed. Every other key, BACK included, falls through, so
				// setCancelable(true) still lets BACK close the dialog.
				if (keyCode == KeyEvent.KEYCODE_HOME
						|| keyCode == KeyEvent.KEYCODE_SEARCH) {
					return true;
				} else {
					return false;
				}
			}
		};

		mDialog = new AlertDialog.Builder(mContext).create();
		mDialog.setOnKeyListener(keyListener);
		mDialog.setCancelable(true);
		mDialog.show();
		// 注意此处要放在show之后 否则会报异常
		mDialog.setContentView(layout);
	}

	/**
	 * 读取assets中的文件数据到String 并返回
	 */
	private String getJson() {
		String jsonData = null;
		try {
			InputStream is = getAssets().open(asset);
			// The whole asset is taken in one read sized by available(); an IOException is
			// swallowed and leaves jsonData null.
			int len = is.available();
			byte[] data = new byte[len];
			is.read(data);
			is.close();
			jsonData = new String(data, "UTF-8");
		} catch (IOException e) {
		}
		return jsonData;
	}

	/**
	 * Json转成List
	 */
	private List<News> jsonToList(String json) {
		Gson gson = new Gson();
		// 解析json数组为集合
		List<News> lists = gson.fromJson(json, new TypeToken<List<News>>() {
		}.getType());

		// 利用标题作为 key 合并对象
		for (int i = 0; i < lists.size(); i++) {
			// Items with the same title share one list. Titles A, B, A give A→[item0, item2] and
			// B→[item1], while the returned list keeps all three items in file order.
			String cKey = lists.get(i).getTitle();
			if (groupObject.get(cKey) != null) {
				List<News> listSplit = groupObject.get(cKey);
				listSplit.add(lists.get(i));
			} else {
				List<News> listSplit = new ArrayList<News>();
				listSplit.add(lists.get(i));
				groupObject.put(cKey, listSplit);
			}
		}

		return lists;
	}
}
