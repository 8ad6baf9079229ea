/*
 * A selectable row of items built entirely from XML attributes: one image per entry of a drawable
 * array, or one text label per entry of a string array. Text sets with more than four entries are
 * placed in a horizontal scroll view; all other sets share the row in equal widths. Each item's
 * view id is its index, so a click is routed through onClick to the OnItemClickListener, and the
 * selection is redrawn only if the listener returns true. selectedViews points at whichever item
 * array was built, and both selection methods toggle the selected state on it, plus a bottom
 * indicator for text items.
 */
package com.zalratec.popcollage.pip.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jingling.lib.utils.LayoutUtils;

import com.zalratec.res.StyleableIds;
import com.zalratec.popcollage.util.ScreenUtils;
import com.superhero.photosuits.frame.R;

import java.util.ArrayList;
import java.util.List;

public class BottomSelectorView extends LinearLayout implements View.OnClickListener {
	/**
	 * Indices into backgroundResIds for the first, middle and last item backgrounds.
	 */
	private final static int firstIndex = 0;
	private final static int middleIndex = 1;
	private final static int lastIndex = 2;
	/**
	 * Defaults for the item backgrounds. itemBackgroundMode 0 clears all three to 0. Mode 2 may
	 * replace them from a three-entry array. Any other mode keeps these defaults.
	 */
	private final int[] backgroundResIds = new int[] { R.drawable.v, R.drawable.w, R.drawable.x };
	/**
	 * 0 (IMAGE_TYPE) builds image items; any other value builds text items.
	 */
	private int selectorType = 0;
	private static final int IMAGE_TYPE = 0;

	private ImageView[] imageViews = null;
	private TextView[] textViews = null;

	private ImageView[] indicatorImages = null;
	private View[] indicatorViews = null;

	private View[] selectedViews = null;

	/**
	 * Set from the items array length or by setTextSelectorList; every loop over the item arrays
	 * runs to this count.
	 */
	private int itemCount = 0;
	/**
	 * Stays 0 in the shown code, because onClick and updateSelection declare their own variable of
	 * the same name, so item 0 starts selected.
	 */
	private int selectedIndex = 0;
	private LinearLayout.LayoutParams itemLayoutParams;
	private Context context;
	private List<Drawable> drawables;

	private List<String> textList;
	private OnItemClickListener itemClickListener;

	public List<String> getTextList() {
		return textList;
	}

	public BottomSelectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initFromAttributes(attrs);
	}

	private void initFromAttributes(AttributeSet attrs) {
		// Width 0 with weight 1 makes every item take an equal share of the row.
		itemLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.BottomSelectorView);
		selectorType = a.getInt(R.styleable.BottomSelectorView_selectorType, 0);
		int drawableArrayId = a.getResourceId(R.styleable.BottomSelectorView_selectorItems, 0);
		// Without an items attribute itemCount stays 0 and no child views are built.
		if (drawableArrayId != 0) {
			TypedArray arrays = context.getResources().obtainTypedArray(drawableArrayId);
			itemCount = arrays.length();
			if (selectorType == IMAGE_TYPE) {
				drawables = new ArrayList<Drawable>();
				for (int i = 0; i < itemCount; ++i) {
					drawables.add(arrays.getDrawable(i));
				}
			} else {
				textList = new ArrayList<String>();
				for (int i = 0; i < itemCount; ++i) {
					textList.add(arrays.getString(i));
				}
			}

			arrays.recycle();
		}

		int item_bg = a.getInt(R.styleable.BottomSelectorView_itemBackgroundMode, 0);

		if (item_bg == 0) {
			backgroundResIds[firstIndex] = 0;
			backgroundResIds[middleIndex] = 0;
			backgroundResIds[lastIndex] = 0;
		} else if (item_bg == 2) {
			int item_bg_resId = a.getResourceId(R.styleable.BottomSelectorView_itemBackgrounds, 0);
			if (item_bg_resId != 0) {
				TypedArray arrays = context.getResources().obtainTypedArray(item_bg_resId);
				// The defaults are replaced only when the array has exactly three entries. An
				// entry that is not a resource falls back to the current default.
				if (arrays.length() == 3) {
					backgroundResIds[firstIndex] = arrays.getResourceId(firstIndex, backgroundResIds[firstIndex]);
					backgroundResIds[middleIndex] = arrays.getResourceId(middleIndex, backgroundResIds[middleIndex]);
					backgroundResIds[lastIndex] = arrays.getResourceId(lastIndex, backgroundResIds[lastIndex]);
				}
				arrays.recycle();
			}
		}

		a.recycle();

		// For example, 5 text entries go into the scroll view, 4 text entries share a fixed row,
		// and image entries always share a fixed row.
		if ( itemCount > 0){
		    
		    if ( selectorType == IMAGE_TYPE){
		        setupImageSelectors();
		    }else{
		        if ( itemCount > 4){
		            setupScrollableSelector();
		        }else{
		            setupTextSelectors();    
		        }
		    }
		}
		
	}

	/**
	 * Puts a LinearLayout of text items inside a horizontal scroll view without a scrollbar. It
	 * casts getContext() to Activity, so this view must be inflated with an Activity context.
	 */
	private void setupScrollableSelector(){
	    HorizontalScrollView scroll = new HorizontalScrollView(context);
	    scroll.setHorizontalScrollBarEnabled(false);
	    LinearLayout contentView = new LinearLayout(context);
        FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams scrollLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(scroll, scrollLp);
        int screenWidth = ScreenUtils.getScreenWidth((Activity) getContext());
        scroll.addView(contentView, contentLp);
        
        textViews = new TextView[itemCount];
        indicatorViews = new View[itemCount];
        indicatorImages = new ImageView[itemCount];
        LayoutParams params;
        if (useFixedItemWidth()){
            // A fixed width of screenWidth / 4.5 means that on a 1080 px screen each item is 240
            // px wide, so about four and a half items are visible.
            params = new LayoutParams((int) (screenWidth / 4.5f), LayoutParams.MATCH_PARENT);
        }else{
            // Otherwise each item wraps its text and gets 25 px margins on both sides.
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            int marginPadding = 25;
            params.setMargins(marginPadding, 0, marginPadding, 0);
            
        }
        for (int i = 0; i < itemCount; ++i) {
            contentView.addView(createTextItem(i), i, params);
        }
        
        // Only the selected state is set here; the indicator stays GONE until setSelectedItem or
        // updateSelection runs.
        textViews[selectedIndex].setSelected(true);
        selectedViews = textViews;
	}
	
	private boolean useFixedItemWidth(){
	    return !LayoutUtils.prefersWrapContent(getContext());
	}
	
	/**
	 * Adds the text items straight into this row with equal weights, whatever the item count.
	 */
	private void setupTextSelectors() {
		textViews = new TextView[itemCount];
		indicatorViews = new View[itemCount];
		indicatorImages = new ImageView[itemCount];
		for (int i = 0; i < itemCount; ++i) {
			addView(createTextItem(i), i, itemLayoutParams);
		}
		textViews[selectedIndex].setSelected(true);
		selectedViews = textViews;
	}

	private void setupImageSelectors() {
		imageViews = new ImageView[itemCount];
		for (int i = 0; i < itemCount; ++i) {
			addView(createImageItem(i), i, itemLayoutParams);
		}

		imageViews[selectedIndex].setSelected(true);
		selectedViews = imageViews;
	}
	
	/**
	 * Only stores the value. The shown code reads selectorType only during construction, so items
	 * that are already built do not change.
	 */
	public void setSelectorType(int select_type){
	    selectorType = select_type;
	}

	/**
	 * Takes string resource ids and ignores an empty array. The new items are inserted at child
	 * indices 0 to n-1, ahead of any children already present, which are not removed. This method
	 * always builds the non-scrolling text row.
	 */
	public void setTextSelectorList(int[] title_list){
	    if ( title_list.length > 0){
	        itemCount = title_list.length;
	        textList = new ArrayList<String>();
	        for (int i = 0; i < itemCount; ++i) {
	            textList.add(context.getResources().getString(title_list[i]));
	        }
	        setupTextSelectors();
	    }
	}
	
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * The view id is set to the index so onClick can map a click back to its item.
	 */
	private ImageView createImageItem(int index) {
		ImageView imageView = new ImageView(context);
		imageViews[index] = imageView;
		imageView.setImageDrawable(drawables.get(index));
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		imageView.setId(index);
		imageView.setOnClickListener(this);
		// The background is chosen by position. With 3 items, index 0 gets the first background,
		// index 1 the middle one and index 2 the last one. A single item counts as first.
		if (index == firstIndex) {
			imageView.setBackgroundResource(backgroundResIds[firstIndex]);
		} else if (index == itemCount - 1) {
			imageView.setBackgroundResource(backgroundResIds[lastIndex]);
		} else {
			imageView.setBackgroundResource(backgroundResIds[middleIndex]);
		}
		return imageView;
	}

	/**
	 * Builds a RelativeLayout container that carries the index id and the click listener. It holds
	 * a hidden indicator at the bottom centre and a centred label of at most two lines.
	 */
	private View createTextItem(int index) {
		RelativeLayout relativeLayout = new RelativeLayout(context);
		relativeLayout.setId(index);
		relativeLayout.setOnClickListener(this);
		if (index == firstIndex) {
			relativeLayout.setBackgroundResource(backgroundResIds[firstIndex]);
		} else if (index == itemCount - 1) {
			relativeLayout.setBackgroundResource(backgroundResIds[lastIndex]);
		} else {
			relativeLayout.setBackgroundResource(backgroundResIds[middleIndex]);
		}

		View indicator = new View(context);
		indicatorViews[index] = indicator;
		indicator.setBackground(getResources().getDrawable(R.drawable.bp));
		indicator.setVisibility(View.GONE);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.da), getResources().getDimensionPixelOffset(R.dimen.d_));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		relativeLayout.addView(indicator, layoutParams);

		TextView textView = new TextView(context);
		textViews[index] = textView;
		textView.setText(textList.get(index));
		textView.setGravity(Gravity.CENTER);
		textView.setTextAppearance(context, R.style.ab);
		textView.setMaxLines(2);
		// Offset by 100 so that, for up to 100 items, the label id differs from the container ids
		// 0 to n-1.
		textView.setId(index + 100);

		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		relativeLayout.addView(textView, layoutParams);

		return relativeLayout;
	}

	@Override
	public void onClick(View v) {
		// The id of the clicked container or image is its index.
		int selectedIndex = v.getId();
		if (this.itemClickListener != null) {
			if (this.itemClickListener.onItemClick(selectedIndex)) {
				updateSelection(selectedIndex);
			}
		}
	}

	/**
	 * Works like updateSelection but then also calls the listener, ignoring its return value. An
	 * index outside 0 to itemCount-1 clears every item.
	 */
	public void setSelectedItem(int i) {
		for (int index = 0; index < itemCount; ++index) {
			if (index == i) {
				selectedViews[index].setSelected(true);
				if (selectedViews == textViews) {
					indicatorViews[index].setVisibility(View.VISIBLE);
				}
			} else {
				selectedViews[index].setSelected(false);
				if (selectedViews == textViews) {
					indicatorViews[index].setVisibility(View.GONE);
				}
			}
		}

		if (itemClickListener != null) {
			itemClickListener.onItemClick(i);
		}
	}

	/**
	 * Marks the given index selected and clears all others, showing the indicator only for text
	 * items. It does not call the listener.
	 */
	public void updateSelection(int selectedIndex) {
		for (int index = 0; index < itemCount; ++index) {
			if (index == selectedIndex) {
				selectedViews[index].setSelected(true);
				if (selectedViews == textViews) {
					indicatorViews[index].setVisibility(View.VISIBLE);
				}

			} else {
				selectedViews[index].setSelected(false);
				if (selectedViews == textViews) {
					indicatorViews[index].setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**
	 * For text items the parent is the item's container; for image items it is this selector
	 * itself.
	 */
	public View getDefaultSelectView(){
	    return (View)(selectedViews[selectedIndex].getParent());
	}
}
