/*
 * A custom top bar view. The constructor inflates the top_bar layout into itself and keeps the
 * title view; the two setters route clicks on the back and right buttons to callbacks.
 */
package com.zalratec.popcollage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.superhero.photosuits.frame.R;

/**
 * Top bar with a back button, a title and a right button, inflated from layout top_bar.
 */
public class TopBarLayout extends RelativeLayout {

    private TextView titleView;

    public TopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the root adds the layout's children to this view, which is
        // why findViewById finds them on the next line.
        inflate(context, R.layout.top_bar, this);
        titleView = findViewById(R.id.top_bar_title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setOnBackClickListener(final BackClickCallback callback) {
        // Each call replaces the button's previous listener; a null callback fails only when the
        // button is clicked.
        findViewById(R.id.top_bar_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onBackClick();
            }
        });
    }

    public void setOnRightClickListener(final RightClickCallback callback) {
        findViewById(R.id.top_bar_right).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onRightClick();
            }
        });
    }
}
