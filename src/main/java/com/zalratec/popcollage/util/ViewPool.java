/*
 * Small cache of up to five recycled views of one type, looked up by the Integer tag each view
 * carries.
 */
package com.zalratec.popcollage.util;

import android.view.View;

import java.util.ArrayList;

public class ViewPool<T extends View> {

    private ArrayList<T> viewList = new ArrayList<T>();

    /**
     * When five views are held, the oldest at index 0 is dropped first. Matching later uses the
     * view's own getTag, not the tag argument.
     */
    public void recycleView(T view, int tag) {
        int recycleListSize = viewList.size();
        if (recycleListSize >= 5) {
            viewList.remove(0);
            viewList.add(view);
        } else {
            viewList.add(view);
        }
    }

    /**
     * Removes and returns the first view whose tag is an Integer equal to tag. Failing that, it
     * returns the most recently added view, and null only when the pool is empty.
     */
    public T obtainViewByTag(int tag) {
        int recycleListSize = viewList.size();
        if (recycleListSize > 0) {
            for (int i = 0; i < recycleListSize; i++) {
                T view = viewList.get(i);
                Object recycleTag = view.getTag();
                if (recycleTag instanceof Integer) {
                    if ((Integer) recycleTag == tag) {
                        viewList.remove(i);
                        return view;
                    }
                }
            }
            return viewList.remove(recycleListSize - 1);
        }
        return null;
    }
}
