/*
 * Reuses the news-list screen with its own asset file and title.
 */
package com.syronex.yk.activity;

import com.obtenex.jfb.R;

/**
 * 健康问答：与新闻中心同样的列表，读自 asklist.txt
 */
public class OphthalmicAsk_Activity extends NewsCenter_Activity {

	{
		asset = "asklist.txt";
		titleId = R.string.ykwd_activity_title;
	}
}
