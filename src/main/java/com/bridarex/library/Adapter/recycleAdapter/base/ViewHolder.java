/*
 * Keeps a row's root view so binding code can find and fill its child views.
 */
package com.bridarex.library.Adapter.recycleAdapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder {

    private final View convertView;

    public ViewHolder(View itemView) {
        super(itemView);
        convertView = itemView;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * Throws if viewId is missing from the row or names a view that is not a TextView;
     * findViewById runs on every call.
     */
    public void setText(int viewId, String text) {
        ((TextView) convertView.findViewById(viewId)).setText(text);
    }
}
