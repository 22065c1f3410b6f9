/*
 * Owns one ArrowRefreshHeader and shares it with the LRecyclerViewAdapter it is given, so
 * setRefreshing changes the same view the list shows at position 0.
 */
package com.bridarex.library.View.LrRecycleview.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.bridarex.library.View.LrRecycleview.view.ArrowRefreshHeader;

/**
 * A RecyclerView whose LRecyclerViewAdapter shows its refresh header at position 0.
 */
public class LRecyclerView extends RecyclerView {

    private ArrowRefreshHeader refreshHeader;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshHeader(ArrowRefreshHeader refreshHeader) {
        this.refreshHeader = refreshHeader;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnable(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /**
     * Shows the header refreshing; with refresh turned off it stays hidden.
     */
    public void setRefreshing(boolean refreshing) {
        // Goes through getRefreshHeader, so calling this before any header exists creates one.
        getRefreshHeader().setRefreshing(refreshing && refreshEnabled);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The header is handed over before super.setAdapter, so it is in place when the list first
        // asks for the header row.
        if (adapter instanceof LRecyclerViewAdapter) {
            ((LRecyclerViewAdapter) adapter).setRefreshHeader(getRefreshHeader());
        }
        super.setAdapter(adapter);
    }

    private ArrowRefreshHeader getRefreshHeader() {
        // Made lazily, once. A header set by setRefreshHeader after setAdapter replaces this field
        // but not the header the adapter already holds.
        if (refreshHeader == null) {
            refreshHeader = new ArrowRefreshHeader(getContext());
        }
        return refreshHeader;
    }
}
