/*
 * Compound view that inflates the feature layout into itself and lets callers set its title and
 * description text from string resource ids.
 */
package com.amap.map3d.demo.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obtenex.jfb.R;

public final class FeatureView extends FrameLayout {
    public FeatureView(Context context) {
        super(context);

    	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);        
        // Inflating with this view as root attaches the layout's children to it, so the setters'
        // findViewById calls can find title and description.
        inflater.inflate(R.layout.feature, this);
    }

    public synchronized void setTitleId(int titleId) {
        ((TextView) findViewById(R.id.title)).setText(titleId);
    }

    public synchronized void setDescriptionId(int descriptionId) {
    	 ((TextView) findViewById(R.id.description)).setText(descriptionId);
    }
}
