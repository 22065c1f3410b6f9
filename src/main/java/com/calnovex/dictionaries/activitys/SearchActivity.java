/*
 * Shows a search box and a history of up to six earlier keywords, stored in SharedPreferences
 * under "sousuo" and displayed newest first in a five-column grid. initData loads the history, and
 * setData wires the keyboard action and binds the grid. A keyword reaches DetailsActivity, with
 * autoId "-1" and the text as word, by three routes: the search button, the keyboard's send or
 * Enter action, and a history cell. Only the keyboard route records the keyword; clearing removes
 * the stored key and reloads.
 */
package com.calnovex.dictionaries.activitys;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter;
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;
import com.bridarex.library.View.LrRecycleview.view.ArrowRefreshHeader;
import com.calnovex.dictionaries.R;
import com.calnovex.dictionaries.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    private RelativeLayout iv_finish;
    private EditText et_selete;
    private LRecyclerView lishi_listview;
    private RMultiItemTypeAdapter<String> lishi_adapter;
    private TextView tv_search;
    private LinearLayout tv_lishi;
    private TextView tv_null;
    private LinearLayout ll_clear_jilu;
    /**
     * History in stored order, oldest first. The keyboard handler edits it and writes it back
     * whole.
     */
    private List<String> sousuo_list;
    /**
     * sousuo_list reversed for display, refilled by bindList.
     */
    private List<String> list;
    private String keywords = "";


    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        sousuo_list = new ArrayList<>();

        iv_finish.setOnClickListener(this);
        ll_clear_jilu.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        // Runs before setData, so with a non-empty history the grid is bound here and again by
        // setData's bindList.
        Refreshing_list();
    }

    @Override
    protected void setData() {
        set_EdittextListener();
        bindList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.ll_clear_jilu://清除记录
                // Removes the stored list. Refreshing_list then reads it back and, when it comes
                // back empty, shows the empty-history text.
                SharedPreferencesUtils.remove(SearchActivity.this, "sousuo");
                Refreshing_list();
                break;
            case R.id.tv_search://搜索
                keywords = et_selete.getText().toString();
                // Sends the raw field text, even if it is only spaces. Only an empty field shows
                // the prompt, and this route adds nothing to the history.
                if(!keywords.equals("")){
                    Intent intent = new Intent(SearchActivity.this,DetailsActivity.class);
                    intent.putExtra("autoId","-1");
                    intent.putExtra("word",et_selete.getText().toString());
                    startActivity(intent);
                }else{
                    Toast.makeText(SearchActivity.this,"请输入搜索内容",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void Refreshing_list() {
        sousuo_list = SharedPreferencesUtils.getDataList(SearchActivity.this, "sousuo");
        // A non-empty history shows and rebinds the grid; otherwise the empty-history text
        // replaces it.
        if (sousuo_list.size() > 0) {
            lishi_listview.setVisibility(View.VISIBLE);
            tv_lishi.setVisibility(View.VISIBLE);
            tv_null.setVisibility(View.GONE);
            bindList();
        } else {
            tv_lishi.setVisibility(View.GONE);
            tv_null.setVisibility(View.VISIBLE);
            lishi_listview.setVisibility(View.GONE);
        }
    }

    private void set_EdittextListener() {
        et_selete.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send actions and Enter key events are handled here. Any other action returns
                // false, leaving it to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // IME actions arrive without a key event; treat them like a key release
                    switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                        case KeyEvent.ACTION_UP:
                            keywords = et_selete.getText().toString();
                            // Drops an earlier copy of the keyword, so it moves to the newest end
                            // instead of appearing twice.
                            for (int i = 0; i < sousuo_list.size(); i++) {
                                if (sousuo_list.get(i).equals(keywords)) {
                                    sousuo_list.remove(i);
                                }
                            }
                            // Caps the history at 6. With 6 stored and a new keyword, index 0 (the
                            // oldest) is dropped, then the append brings it back to 6. An empty
                            // keyword is not kept.
                            if (sousuo_list.size() == 6 && !keywords.equals("")) {
                                sousuo_list.remove(0);
                            }
                            if (!keywords.equals("")) {
                                sousuo_list.add(keywords);
                            }
                            // Saves and redraws before starting DetailsActivity, so the history is
                            // current when the user returns.
                            SharedPreferencesUtils.setDataList(SearchActivity.this, "sousuo", sousuo_list);
                            Refreshing_list();
                            if(!keywords.equals("")){
                                Intent intent = new Intent(SearchActivity.this,DetailsActivity.class);
                                intent.putExtra("autoId","-1");
                                intent.putExtra("word",et_selete.getText().toString());
                                startActivity(intent);
                            }else{
                                Toast.makeText(SearchActivity.this,"请输入搜索内容",Toast.LENGTH_SHORT).show();
                            }
                            return true;
                        // Key-down and other Enter actions are consumed without doing anything, so
                        // one Enter press searches only once.
                        default:
                            return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Builds a new adapter on every call and fills it from a reversed copy: a stored list of a, b,
     * c shows as c, b, a.
     */
    private void bindList() {
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        lishi_listview.setLayoutManager(manager);
        lishi_listview.setRefreshHeader(new ArrowRefreshHeader(this));
        lishi_adapter = new RCommonAdapter<String>(this, R.layout.item_searchactivity) {
            @Override
            protected void convert(ViewHolder holders, final String bean, int position) {
                holders.setText(R.id.tv_content, bean);
                // A history tap fills the field and opens the details, without reordering or
                // saving the history.
                holders.getConvertView().findViewById(R.id.item_onclick).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        keywords = bean;
                        et_selete.setText(bean);
                        Intent intent = new Intent(SearchActivity.this,DetailsActivity.class);
                        intent.putExtra("autoId","-1");
                        intent.putExtra("word",et_selete.getText().toString());
                        startActivity(intent);
                    }
                });
            }
        };
        LRecyclerViewAdapter lrecyleAdapter = new LRecyclerViewAdapter(lishi_adapter);
        lishi_listview.setLoadMoreEnable(false);
        lishi_listview.setRefreshEnabled(false);
        lishi_listview.setAdapter(lrecyleAdapter);
        lishi_listview.setRefreshing(true);

        list.clear();
        for (int i = 0; i < sousuo_list.size(); i++) {
            list.add(sousuo_list.get(sousuo_list.size() - 1 - i));
        }
        lishi_adapter.add(list);
        lishi_adapter.notifyDataSetChanged();
    }

}
