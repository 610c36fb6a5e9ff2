/*
 * Reuses the news-list screen, setting its asset file and title in an instance initializer.
 */
package com.syronex.yk.activity;

import com.obtenex.jfb.R;

/**
 * 特色服务：与新闻中心同样的列表，读自 servicelist.txt
 */
public class CharacteristicService_Activity extends NewsCenter_Activity {

	{
		asset = "servicelist.txt";
		titleId = R.string.tefw_activity_title;
	}
}
