// A small working replacement of xUtils 2 (com.lidroid.xutils), which no registry serves:
// display() hands the image on to Picasso.
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class BitmapUtils {

	private Context context;

	public BitmapUtils(Context context) {
		this.context = context;
	}

	public void display(ImageView imageView, String url) {
		Picasso.with(context).load(url).into(imageView);
	}
}
