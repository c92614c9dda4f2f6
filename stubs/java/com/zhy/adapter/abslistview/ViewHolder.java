// Stand-in for base-adapter's (hongyang) abslistview.ViewHolder: caches a row's views by id.
package com.zhy.adapter.abslistview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ViewHolder {
    final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    ViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    /**
     * Only setText and setOnClickListener exist here, unlike base-adapter's ViewHolder, which also
     * offers setters for images and visibility.
     */
    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
