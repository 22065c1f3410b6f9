/*
 * Shifts every position of the wrapped adapter by one so that position 0 holds the refresh header.
 * Type, creation, binding and count are each routed either to the header or to the inner adapter
 * at position - 1.
 */
package com.bridarex.library.View.LrRecycleview.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bridarex.library.View.LrRecycleview.view.ArrowRefreshHeader;

/**
 * Wraps an adapter and puts the LRecyclerView's refresh header before its items, at position 0.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A type value kept apart from the inner adapter's own types; onCreateViewHolder relies on it
     * to tell the header from the other rows.
     */
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;

    private final RecyclerView.Adapter innerAdapter;
    private ArrowRefreshHeader refreshHeader;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        // Only whole-set changes are passed on: the inner adapter's notifyDataSetChanged refreshes
        // this adapter, header row included.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    void setRefreshHeader(ArrowRefreshHeader refreshHeader) {
        this.refreshHeader = refreshHeader;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_REFRESH_HEADER : innerAdapter.getItemViewType(position - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER) {
            // Needs the header set by LRecyclerView.setAdapter, because this holder wraps that one
            // view.
            return new RecyclerView.ViewHolder(refreshHeader) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound for the header. With 3 inner items the count is 4, and position 2 binds
        // inner position 1.
        if (position > 0) {
            innerAdapter.onBindViewHolder(holder, position - 1);
        }
    }

    @Override
    public int getItemCount() {
        return innerAdapter.getItemCount() + 1;
    }

    /**
     * In a grid the header takes a whole row.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Checked once, when the adapter is attached, so the grid layout manager must be set
        // before the adapter.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == 0 ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
