/*
 * A FrameLayout that inflates a fixed item layout into itself and exposes one ImageView from it.
 * All three constructors funnel into the three-argument one, which calls initView.
 */
package com.zalratec.popcollage.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.superhero.photosuits.frame.R;

public class MaterialItemWidget extends FrameLayout {

	private Context context;
	private int layoutRes = R.layout.ai;
	private ImageView iconImage;
	
	public MaterialItemWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}
	
	public MaterialItemWidget(Context context) {
		this(context, null);
	}
	
	public MaterialItemWidget(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void initView() {
		// attachToRoot true makes the layout this widget's child; iconImage is null if the layout
		// lacks that id.
		LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
		iconImage = findViewById(R.id.ew);
	}
	
	public ImageView getIconImage() {
		return iconImage;
	}

}
