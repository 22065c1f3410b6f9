/*
 * Wraps a RecyclerView it creates itself in a SwipeRefreshLayout and reports two events to one
 * listener. A pull-down gesture or refreshNoPull calls onPullRefresh, and a downward scroll that
 * reaches the end calls onLoadMore. The layout manager and the adapter are passed through to the
 * inner list, and the owner ends a refresh with stopRefresh.
 */
package com.bridarex.library.pullrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * A list that can be pulled to refresh and tells when it is scrolled to its end.
 */
public class PullRecyclerView extends SwipeRefreshLayout {

    private final RecyclerView recyclerView;
    private OnRecyclerRefreshListener listener;
    /**
     * Whether a tip (tipRes) shows below the list once loading is done.
     */
    private boolean loadDoneTip;
    private int loadDoneTipRes;

    public PullRecyclerView(Context context) {
        this(context, null);
    }

    public PullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        // The list fills the layout and is its only child, which SwipeRefreshLayout needs as its
        // scrolling target.
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onPullRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom. dy > 0 limits this to downward
                // scrolls: layout passes report dy 0 and an upward scroll is negative, so a list
                // that fits without scrolling never loads more.
                if (dy > 0 && listener != null && !view.canScrollVertically(1)) {
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void enablePullRefresh(boolean enable) {
        // setEnabled on the SwipeRefreshLayout turns the pull gesture on or off.
        setEnabled(enable);
    }

    public void setOnRecyclerRefreshListener(OnRecyclerRefreshListener listener) {
        this.listener = listener;
    }

    public void stopRefresh() {
        // Only hides the spinner; the listener is not told.
        setRefreshing(false);
    }

    public void enableLoadDoneTip(boolean enable, int tipRes) {
        loadDoneTip = enable;
        loadDoneTipRes = tipRes;
    }

    /**
     * Refreshes as a pull would: the spinner shows and the listener's onPullRefresh runs.
     */
    public void refreshNoPull() {
        setRefreshing(true);
        if (listener != null) {
            listener.onPullRefresh();
        }
    }

    public interface OnRecyclerRefreshListener {
        void onPullRefresh();

        void onLoadMore();
    }
}
