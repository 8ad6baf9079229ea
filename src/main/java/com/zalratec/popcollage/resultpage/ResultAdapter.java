package com.zalratec.popcollage.resultpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalratec.popcollage.resultpage.card.ResultCard;

class ResultAdapter extends BaseAdapter {

    final ResultPageActivity activity;

    ResultAdapter(ResultPageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.cards.size();
    }

    /**
     * Each position gets its own view type, so convertView is never reused between cards; the
     * count must match the current card list, and is at least 1, as ListView needs one type even
     * with no card.
     */
    @Override
    public int getViewTypeCount() {
        return Math.max(1, activity.cards.size());
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        if (activity.cards != null && activity.cards.size() - 1 >= position) {
            return activity.cards.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private LayoutInflater inflater;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null) {
            inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // A new view is created on every call, and convertView is ignored.
        ResultCard card = activity.cards.get(position);
        return card.createView(inflater);
    }
}
