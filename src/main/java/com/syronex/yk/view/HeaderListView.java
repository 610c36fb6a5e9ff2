package com.syronex.yk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.syronex.yk.adapter.SectionAdapter;

/**
 * A list of sections: it shows a SectionAdapter and hands it its item clicks.
 */
public class HeaderListView extends ListView {

	public HeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * This overloads ListView.setAdapter rather than overriding it. Only calls typed as
	 * SectionAdapter also wire up item clicks.
	 */
	public void setAdapter(SectionAdapter adapter) {
		super.setAdapter(adapter);
		setOnItemClickListener(adapter);
	}
}
