/*
 * Keeps a row's root view, public and through getView, so binding code can reach the row's
 * children.
 */
package com.bridarex.library.pullrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public View convertView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        convertView = itemView;
    }

    public View getView() {
        return convertView;
    }

    /**
     * Throws if viewId is missing from the row or names a view that is not a TextView.
     */
    public void setText(int viewId, String text) {
        ((TextView) convertView.findViewById(viewId)).setText(text);
    }
}
