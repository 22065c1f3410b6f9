/*
 * A centered LinearLayout with one spinner whose visibility setRefreshing switches; while the
 * spinner is GONE the layout holds no visible child.
 */
package com.bridarex.library.View.LrRecycleview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * The refresh header at the top of an LRecyclerView: a spinner while refreshing, no height
 * otherwise.
 */
public class ArrowRefreshHeader extends LinearLayout {

    private final ProgressBar progressBar;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        addView(progressBar);
    }

    public void setRefreshing(boolean refreshing) {
        // Uses GONE rather than INVISIBLE, so a hidden spinner takes no space and the header
        // collapses.
        progressBar.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }
}
