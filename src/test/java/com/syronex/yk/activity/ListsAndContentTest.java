package com.syronex.yk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.map3d.demo.view.FeatureView;
import com.google.gson.Gson;
import com.obtenex.jfb.R;
import com.syronex.yk.adapter.GroupAdapter;
import com.syronex.yk.bean.Users;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ListsAndContentTest {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps the row and returns the screen it starts. */
	private static Intent tap(Activity a, int listId, int position) {
		shadowOf((ListView) a.findViewById(listId)).performItemClick(position);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void expertRowOpensItsContent() {
		Activity a = Robolectric.buildActivity(Authoritative_Expert_Activity.class).setup().get();
		assertEquals("权威专家", text(a, R.id.title_item));
		assertEquals(3, ((ListView) a.findViewById(R.id.mListView)).getAdapter().getCount());
		Intent next = tap(a, R.id.mListView, 1);
		assertEquals(ContentShowActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("吴医生：针灸推拿", next.getStringExtra("TITLE"));
		assertEquals("针灸调理，循序渐进。", next.getStringExtra("LEAD"));
		assertEquals("http://app-images.example/expert2.jpg", next.getStringExtra("IMAGE"));
	}

	@Test
	public void groupedListsShowSectionHeadersAndOpenRows() {
		for (Class<? extends Activity> cls : Arrays.asList(BoutiqueDepartment_Activity.class, Technology_Activity.class)) {
			Activity a = Robolectric.buildActivity(cls).setup().get();
			ListView list = a.findViewById(R.id.list);
			ListAdapter adapter = list.getAdapter();
			assertEquals(5, adapter.getCount());
			String header = ((TextView) adapter.getView(0, null, list).findViewById(R.id.tv_age)).getText().toString();
			String row = ((TextView) adapter.getView(1, null, list).findViewById(R.id.tv_name)).getText().toString();
			assertTrue(header, header.endsWith("科室") || header.endsWith("技术") || header.endsWith("调理"));
			assertNull(tap(a, R.id.list, 0));
			Intent next = tap(a, R.id.list, 1);
			assertEquals(ContentShowActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(row, next.getStringExtra("TITLE"));
		}
	}

	@Test
	public void sectionArithmeticOfTheGroupAdapter() {
		Activity a = Robolectric.buildActivity(BoutiqueDepartment_Activity.class).setup().get();
		Gson gson = new Gson();
		Map<String, List<Users>> groups = new HashMap<String, List<Users>>();
		groups.put("A", Arrays.asList(gson.fromJson("{name:'a0'}", Users.class), gson.fromJson("{name:'a1'}", Users.class)));
		groups.put("B", Arrays.asList(gson.fromJson("{name:'b0'}", Users.class)));
		GroupAdapter adapter = new GroupAdapter(a, groups, Arrays.asList("A", "B"));
		assertEquals(5, adapter.getCount());
		assertTrue(adapter.isSectionHeader(0));
		assertTrue(adapter.isSectionHeader(3));
		assertFalse(adapter.isSectionHeader(2));
		assertEquals(1, adapter.getSection(4));
		assertEquals(1, adapter.getRowInSection(2));
		assertEquals(0, adapter.getRowInSection(4));
		assertNull(adapter.getItem(3));
		assertEquals("b0", ((Users) adapter.getItem(4)).getName());
		assertEquals(0, adapter.getItemViewType(3));
		assertEquals(2, adapter.getItemViewType(2));
		assertFalse(adapter.isEnabled(0));
		adapter.onItemClick(null, null, 3, 3);
		assertNull(shadowOf(a).getNextStartedActivity());
		adapter.onItemClick(null, null, 2, 2);
		assertEquals("a1", shadowOf(a).getNextStartedActivity().getStringExtra("TITLE"));
	}

	@Test
	public void newsServiceAndQuestionListsOpenTheirRows() {
		Object[] screens = { NewsCenter_Activity.class, "新闻中心", "医院开展健康减肥讲座",
				CharacteristicService_Activity.class, "特色服务", "一对一健康管理",
				OphthalmicAsk_Activity.class, "健康问答", "针灸减肥会反弹吗？" };
		for (int i = 0; i < screens.length; i += 3) {
			Activity a = Robolectric.buildActivity(((Class<?>) screens[i]).asSubclass(Activity.class)).setup().get();
			assertEquals(screens[i + 1], text(a, R.id.title_item));
			assertEquals(2, ((ListView) a.findViewById(R.id.mListView)).getAdapter().getCount());
			Intent next = tap(a, R.id.mListView, 0);
			assertEquals(ContentShowActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(screens[i + 2], next.getStringExtra("TITLE"));
		}
	}

	@Test
	public void contentPageShowsItsTextAndOpensConsulting() {
		Bundle b = new Bundle();
		b.putString("TITLE", "标题");
		b.putString("LEAD", "导语");
		b.putString("CONTENT", "正文");
		b.putString("IMAGE", "http://app-images.example/news1.jpg");
		Activity a = Robolectric.buildActivity(ContentShowActivity.class,
				new Intent().putExtras(b)).setup().get();
		assertEquals("标题", text(a, R.id.title_item));
		assertEquals("　　导语", text(a, R.id.lead));
		assertEquals("　　正文", text(a, R.id.content));
		// The word sits over the consulting button, and a tap on the word reaches the button.
		ViewGroup button = (ViewGroup) a.findViewById(R.id.mImageView).getParent();
		TextView word = (TextView) button.getChildAt(1);
		assertEquals("在线咨询", word.getText().toString());
		float x = word.getLeft() + word.getWidth() / 2f, y = word.getTop() + word.getHeight() / 2f;
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(OnlineConsulting_Activity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void articleListOpensTheArticlePageByName() throws Exception {
		Activity a = Robolectric.buildActivity(DepartmentList_Activity.class,
				new Intent().putExtra("BOOKID", "1")).setup().get();
		assertEquals(6, ((ListView) a.findViewById(R.id.mListView)).getAdapter().getCount());
		Intent next = tap(a, R.id.mListView, 2);
		assertEquals("文章三", next.getStringExtra("BOOKID"));
		Activity page = Robolectric.buildActivity(WebShowActivity.class, next).setup().get();
		WebView web = page.findViewById(R.id.webview);
		assertEquals("http://www.hospital.example/plus/view.php?aid=%E6%96%87%E7%AB%A0%E4%B8%89",
				shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void featureViewShowsItsTwoStrings() {
		Activity a = Robolectric.buildActivity(NewsCenter_Activity.class).setup().get();
		FeatureView feature = new FeatureView(a);
		feature.setTitleId(R.string.tefw_activity_title);
		feature.setDescriptionId(R.string.ykwd_activity_title);
		assertEquals("特色服务", ((TextView) feature.findViewById(R.id.title)).getText().toString());
		assertEquals("健康问答", ((TextView) feature.findViewById(R.id.description)).getText().toString());
	}
}
