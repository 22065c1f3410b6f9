/*
 * Holds the items in a list it owns and reports that list's size as the item count; subclasses
 * create and bind the rows.
 */
package com.bridarex.library.Adapter.recycleAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter that keeps its own list of items.
 */
public abstract class RMultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected final Context mContext;
    protected final List<T> mDatas = new ArrayList<>();

    public RMultiItemTypeAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends in order and does not notify, so the caller calls notifyDataSetChanged after add or
     * clear.
     */
    public void add(List<T> datas) {
        mDatas.addAll(datas);
    }

    public void clear() {
        mDatas.clear();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
