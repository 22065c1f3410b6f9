/*
 * Lets the user browse characters by pinyin in two panes. The left list holds pinyin groups
 * fetched by http_pyList. One group at a time can be expanded to show its pinyin values in a
 * nested list, and the right pane is a four-column grid of characters that Http_right fetches for
 * the current value. The fields value and clickTemp, together with each group's item_type, hold
 * the selection: taps on groups and values update them, rebind the adapters and query the grid
 * again. setData relies on initData having created the lists, and bind_Right runs only after the
 * first group list has arrived.
 */
package com.calnovex.dictionaries.activitys;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter;
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.LogUtils;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;
import com.bridarex.library.pullrecyclerview.BaseRecyclerAdapter;
import com.bridarex.library.pullrecyclerview.BaseViewHolder;
import com.bridarex.library.pullrecyclerview.PullRecyclerView;
import com.bridarex.library.pullrecyclerview.layoutmanager.XGridLayoutManager;
import com.calnovex.dictionaries.R;
import com.calnovex.dictionaries.bean.pyList_result;
import com.calnovex.dictionaries.bean.pyTextQuery_result;
import com.calnovex.dictionaries.httputils.TheNote;
import com.calnovex.dictionaries.utils.TheUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 按拼音查字界面
 */
public class SpellActivity extends BaseActivity {

    private RelativeLayout iv_finish;
    private TextView tv_title_name;
    private PullRecyclerView pull_recyclerview, pull_recyclerview2;
    /**
     * Groups for the left list. Each bean's item_type is 0 when the group is collapsed and 1 when
     * it is expanded.
     */
    private List<pyList_result.DataBean.PyListBean> list;
    /**
     * Characters shown in the right grid; each successful Http_right response replaces the whole
     * list.
     */
    private List<pyTextQuery_result.DataBean> arr_list;

    private List<String> left_item_list;
    /**
     * Holds the adapter of the expanded group that was bound most recently. Its value-tap handler
     * calls notifyDataSetChanged through this field.
     */
    private RMultiItemTypeAdapter<String> left_item_adapter;

    private BaseRecyclerAdapter adapter, right_adapter;

    private String token;
    /**
     * is_first expands the first group on its first bind only. is_first_one makes the next bind of
     * an expanded group reset clickTemp to 1.
     */
    private boolean is_first = true, is_first_one = true;
    /**
     * The pinyin that Http_right sends as letter. It is first set from the first group's key when
     * the groups load, and afterwards by taps on groups and values.
     */
    private String value = "";
    /**
     * Position of the highlighted value inside the expanded group's nested list.
     */
    private int clickTemp = 1;

    @Override
    protected void initData() {
        token = TheUtils.getHuanCun(this, "token");

        tv_title_name.setText("按拼音查");
        iv_finish.setOnClickListener(this);
        list = new ArrayList<>();
        arr_list = new ArrayList<>();
        left_item_list = new ArrayList<>();
    }

    @Override
    protected void setData() {
        bindone_List();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
        }
    }

    /**
     * 一级列表
     */
    private void bindone_List() {
        // The override only forces vertical scrolling on; with a single column the grid behaves as
        // a plain list.
        pull_recyclerview.setLayoutManager(new XGridLayoutManager(this, 1) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        adapter = new BaseRecyclerAdapter<pyList_result.DataBean.PyListBean>(SpellActivity.this, R.layout.item_spell, list) {
            @Override
            protected void convert_item(BaseViewHolder holder, final pyList_result.DataBean.PyListBean bean, final int postion) {

                final LinearLayout ll_layout = holder.getView().findViewById(R.id.ll_layout);
                final LinearLayout ll_item = holder.getView().findViewById(R.id.ll_item);
                final ImageView iv_img = holder.getView().findViewById(R.id.iv_img);
                final TextView tv_item = holder.getView().findViewById(R.id.tv_item);
                LRecyclerView item_recyclerview2 = holder.getView().findViewById(R.id.item_recyclerview2);

                tv_item.setText(bean.getPinyin_key());

                // Runs once: position 0 is expanded on its first bind, so the first group opens
                // without a tap. Later binds of position 0 depend on item_type alone.
                if (is_first && postion == 0) {
                    bean.setItem_type(1);
                    is_first = false;
                }
                if (bean.getItem_type() == 0) {//未点击
                    item_recyclerview2.setVisibility(View.GONE);
                    ll_item.setBackgroundColor(getResources().getColor(R.color.white));
                    tv_item.setTextColor(getResources().getColor(R.color.black));
                    iv_img.setImageResource(R.mipmap.icon_sousuo);
                } else if (bean.getItem_type() == 1) {//已点击
                    // Only the first bind after a group tap resets the highlight. Rebinds caused
                    // by scrolling or by a value tap leave clickTemp unchanged.
                    if (is_first_one) {
                        is_first_one = false;
                        clickTemp = 1;
                    }
                    item_recyclerview2.setVisibility(View.VISIBLE);
                    ll_item.setBackgroundColor(getResources().getColor(R.color.appcolor));
                    tv_item.setTextColor(getResources().getColor(R.color.white));
                    iv_img.setImageResource(R.mipmap.icon_open);

                    // A new nested adapter is built each time the expanded row binds, and it
                    // replaces left_item_adapter.
                    bind_left_item(item_recyclerview2, bean.getPinyin());//绑定左侧二级列表

                }
                ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        is_first_one = true;
                        // Every other group is collapsed first, so after any tap at most one group
                        // is expanded.
                        for (int k = 0; k < list.size(); k++) {
                            if (k != postion) {
                                if (list.get(k).getItem_type() == 1) {
                                    list.get(k).setItem_type(0);
                                }
                            }
                        }
                        // Opening a group selects its first pinyin for the grid query; for
                        // example, a group with pinyin [x, y] sets value to x. Collapsing leaves
                        // value unchanged, so the grid simply reloads the previous query.
                        if (bean.getItem_type() == 0) {
                            list.get(postion).setItem_type(1);
                            value = bean.getPinyin().get(0);//查询第一个
                        } else if (bean.getItem_type() == 1) {
                            list.get(postion).setItem_type(0);
                        }
                        pull_recyclerview.refreshNoPull();
                        adapter.notifyDataSetChanged();

                        // Rows exist only after http_pyList has filled list, and bind_Right builds
                        // right_adapter in that same callback, so right_adapter is always set by
                        // the time this runs.
                        Http_right();
                    }
                });
            }
        };

        pull_recyclerview.setAdapter(adapter);
        pull_recyclerview.setColorSchemeResources(R.color.colorAccent);
        // Pull refresh is switched off, the listener stops any refresh that does start, and
        // load-more does nothing. The whole group list therefore comes from the single request in
        // http_pyList.
        pull_recyclerview.enablePullRefresh(false);
        pull_recyclerview.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {

            @Override
            public void onPullRefresh() {
                pull_recyclerview.stopRefresh();
            }

            @Override
            public void onLoadMore() {
            }
        });
        pull_recyclerview.enableLoadDoneTip(false, R.string.list_footer_end);

        http_pyList();
    }


    /**
     * 数据请求，获取一级列表数据
     */
    private void http_pyList() {
        // Loads all groups in one request, sending the cached token as a header.
        OkHttpUtils.post().url(TheNote.pyList)
                .addHeader("token", token)
                .build()
                .execute(new GenericsCallback<pyList_result>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only a log line is written: the group list stays empty and
                        // bind_Right is not called.
                        LogUtils.e("ggg", "=======" + e.getMessage());
                    }

                    @Override
                    public void onResponse(pyList_result response, int id) {
                        // Only code 2000 counts as success; any other code leaves both lists
                        // unchanged. On success, the first group's pinyin_key becomes the first
                        // grid query.
                        if (response.getCode() == 2000) {
                            list.addAll(response.getData().getPyList());
                            value = response.getData().getPyList().get(0).getPinyin_key();

                            adapter.notifyDataSetChanged();
                            bind_Right();//右侧列表
                        }
                    }
                });
    }

    /**
     * 绑定二级列表，
     */
    private void bind_left_item(LRecyclerView item_recyclerview2, final List<String> left_item_list) {
        item_recyclerview2.setLayoutManager(new LinearLayoutManager(this));
        left_item_adapter = new RCommonAdapter<String>(this, R.layout.item_left_text) {

            @Override
            protected void convert(ViewHolder holder, final String bean, final int position) {
                TextView tv_item = holder.getConvertView().findViewById(R.id.tv_item);
                tv_item.setText(bean);
                tv_item.setTag("" + position);
                // The entry whose adapter position equals clickTemp is drawn in the app colour and
                // every other entry in black; right after a group tap, that is position 1.
                if (clickTemp == position) {
                    tv_item.setTextColor(getResources().getColor(R.color.appcolor));
                } else {
                    tv_item.setTextColor(getResources().getColor(R.color.black));
                }
                tv_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A value tap records the value's position and text, rebinds the nested
                        // list so that only this value is highlighted, and queries the grid for
                        // it.
                        clickTemp = position;
                        value = bean;
                        left_item_adapter.notifyDataSetChanged();

                        Http_right();
                    }
                });
            }
        };
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(left_item_adapter);
        item_recyclerview2.setAdapter(lRecyclerViewAdapter);
        item_recyclerview2.setLoadMoreEnable(false);
        item_recyclerview2.setRefreshEnabled(false);

        left_item_adapter.clear();
        left_item_adapter.add(left_item_list);
        left_item_adapter.notifyDataSetChanged();
    }

    /**
     * 右侧汉字列表
     */
    private void bind_Right() {
        // Four columns, so 10 characters fill three rows of 4, 4 and 2.
        pull_recyclerview2.setLayoutManager(new XGridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        right_adapter = new BaseRecyclerAdapter<pyTextQuery_result.DataBean>(SpellActivity.this, R.layout.item_spell_text, arr_list) {
            @Override
            protected void convert_item(BaseViewHolder holder, final pyTextQuery_result.DataBean bean, final int postion) {

                holder.setText(R.id.tv_item, bean.getZi());
                holder.getView().findViewById(R.id.tv_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//跳转到详情
                        Intent intent = new Intent(SpellActivity.this, DetailsActivity.class);
                        // autoId is built by string concatenation, so DetailsActivity receives it
                        // as a String extra rather than a number.
                        intent.putExtra("autoId", bean.getAutoId() + "");
                        startActivity(intent);
                    }
                });
            }
        };
        pull_recyclerview2.setAdapter(right_adapter);
        pull_recyclerview2.setColorSchemeResources(R.color.colorAccent);
        pull_recyclerview2.enablePullRefresh(false);
        pull_recyclerview2.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {

            @Override
            public void onPullRefresh() {
                pull_recyclerview2.stopRefresh();
            }

            @Override
            public void onLoadMore() {
            }
        });
        pull_recyclerview2.enableLoadDoneTip(false, R.string.list_footer_end);
        // First grid query, using the value that http_pyList set from the first group's key.
        Http_right();
    }

    /**
     * 查询拼音
     */
    private void Http_right() {
        // Each call posts the current value as letter. Responses are applied as they arrive, so
        // when calls overlap the grid shows whichever reply came last.
        OkHttpUtils.post().url(TheNote.pyTextQuery)
                .addHeader("token", token)
                .addParams("letter", value)
                .build()
                .execute(new GenericsCallback<pyTextQuery_result>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "=======" + e.getMessage());
                    }

                    @Override
                    public void onResponse(pyTextQuery_result response, int id) {
                        // Only code 2000 replaces the grid contents; any other code keeps the old
                        // characters.
                        if (response.getCode() == 2000) {
                            arr_list.clear();
                            right_adapter.clear();

                            arr_list.addAll(response.getData());
                        }
                        // Called for every response, so the grid is redrawn from arr_list even
                        // when nothing changed.
                        right_adapter.notifyDataSetChanged();
                    }
                });
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_spell;
    }
}
