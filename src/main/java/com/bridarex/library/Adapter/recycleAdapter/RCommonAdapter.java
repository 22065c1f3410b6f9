/*
 * Binds every item of its own list into one inflated layout: onCreateViewHolder inflates layoutId
 * for each holder, and onBindViewHolder looks up the item by position and passes it to the
 * subclass's convert.
 */
package com.bridarex.library.Adapter.recycleAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;

/**
 * Each item in one layout. convert gets the item's position in the list's own adapter: behind an
 * LRecyclerViewAdapter, whose refresh header is position 0, the first item is 1.
 */
public abstract class RCommonAdapter<T> extends RMultiItemTypeAdapter<T> {

    private final int layoutId;

    public RCommonAdapter(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, so the inflated view
        // only takes the parent's layout params here.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), holder.getAdapterPosition());
    }
}
