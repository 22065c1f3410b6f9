/*
 * Lets the user look up characters by radical: a left column of radical groups fetched once from
 * bsList, and a right column of characters from bsTextQuery for the current radical (value) and
 * stroke range (stroke). setData builds the left list, whose row 0 expands itself on first bind,
 * then the right list. Every bind of an expanded row, every radical tap and every tab tap sends a
 * query through Http_right. Each reply to the current selection rebuilds which stroke tabs show,
 * then runs update_state, which highlights tab tv_flg and may move to another tab and query again.
 */
package com.calnovex.dictionaries.activitys;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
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
import com.calnovex.dictionaries.bean.bsList_result;
import com.calnovex.dictionaries.bean.bsTextQuery_result;
import com.calnovex.dictionaries.httputils.TheNote;
import com.calnovex.dictionaries.utils.TheUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RadicalsActivity extends BaseActivity {
    private RelativeLayout iv_finish;
    private TextView tv_title_name;
    private PullRecyclerView pull_recyclerview;
    private PullRecyclerView pull_recyclerview2;
    private TextView tv_hua1, tv_hua2, tv_hua3, tv_hua4;
    private View vw_hua1, vw_hua2, vw_hua3;
    private BaseRecyclerAdapter adapter;
    private BaseRecyclerAdapter right_adapter;
    /**
     * Left-column rows. Each carries a stroke label (getBihua), its radicals (getBushou) and
     * item_type, where 1 means expanded with its radical list shown and 0 means collapsed.
     */
    private List<bsList_result.DataBean.BsListBean> list;
    private List<String> left_item_list;
    /**
     * Right-column groups from the last accepted bsTextQuery reply, each with a stroke count and
     * the characters under it; replaced, not appended, on each accepted reply.
     */
    private List<bsTextQuery_result.DataBean.FirstRes> arr_list;
    private List<bsTextQuery_result.DataBean.FirstRes.TextListBean> bs_list;
    /**
     * Stroke range sent with every character query. Every place that sets it also sets tv_flg to
     * match: 1 with "1~4", 2 with "5~9", 3 with "10~14", 4 with "15~51".
     */
    private String stroke = "1~4";
    private int tv_flg = 1;
    /**
     * Set by a tap in an expanded row's radical list and cleared by the next update_state, which
     * then jumps to the first visible stroke tab instead of keeping tv_flg.
     */
    private boolean is_left_click = false;
    private RMultiItemTypeAdapter<String> left_item_adapter;
    /**
     * Radical sent with each character query. bind_Right's first query goes out with this starting
     * value, since the left list may not have loaded yet.
     */
    private String value = "丨";
    private RMultiItemTypeAdapter<bsTextQuery_result.DataBean.FirstRes.TextListBean> bs_text_adapter;
    private String token;
    /**
     * Lets the first bind of row 0 mark it expanded exactly once; initData sets it and
     * convert_item clears it.
     */
    private boolean is_first;
    /**
     * While true, the next bind of an expanded row resets clickTemp to 1; every left-row tap sets
     * it again.
     */
    private boolean is_first_one;


    @Override
    protected void initData() {
        is_first = true;
        is_first_one = true;
        token = TheUtils.getHuanCun(this, "token");
        tv_title_name.setText("按部首查");
        iv_finish.setOnClickListener(this);
        list = new ArrayList<>();
        arr_list = new ArrayList<>();
        left_item_list = new ArrayList<>();
        bs_list = new ArrayList<>();
        tv_hua1.setOnClickListener(this);
        tv_hua2.setOnClickListener(this);
        tv_hua3.setOnClickListener(this);
        tv_hua4.setOnClickListener(this);
        // With is_left_click still false, this only highlights tab 1, since tv_flg starts at 1.
        update_state();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_radicals;
    }

    @Override
    protected void setData() {
        bindone_List();
        bind_Right();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish://返回
                finish();
                break;
            // Tab taps only change stroke and tv_flg and then query. The highlight moves only when
            // a matching reply reaches update_state, so a failed or non-2000 reply leaves the old
            // tab highlighted.
            case R.id.tv_hua1:
                stroke = "1~4";
                tv_flg = 1;
                Http_right();
                break;
            case R.id.tv_hua2:
                stroke = "5~9";
                tv_flg = 2;
                Http_right();
                break;
            case R.id.tv_hua3:
                stroke = "10~14";
                tv_flg = 3;
                Http_right();
                break;
            case R.id.tv_hua4:
                stroke = "15~51";
                tv_flg = 4;
                Http_right();
                break;
        }
    }

    /**
     * Greys all four tabs, then highlights the one for tv_flg. After a radical tap it first moves
     * to the first visible tab, and asks for that range if it differs from the one sent. If none
     * is visible, tv_flg and stroke stay as they were.
     */
    private void update_state() {
        tv_hua1.setBackgroundResource(0);
        tv_hua2.setBackgroundResource(0);
        tv_hua3.setBackgroundResource(0);
        tv_hua4.setBackgroundResource(0);

        tv_hua1.setTextColor(getResources().getColor(R.color.huise));
        tv_hua2.setTextColor(getResources().getColor(R.color.huise));
        tv_hua3.setTextColor(getResources().getColor(R.color.huise));
        tv_hua4.setTextColor(getResources().getColor(R.color.huise));

        LogUtils.e("ggg", "tv_flg====" + tv_flg);
        // sent_stroke keeps the range the last query went out with, so a second request is made
        // only when the jump lands on another range. Example: after a radical tap with stroke
        // "1~4", and with only tabs 2 and 3 visible, this sets tv_flg 2 and stroke "5~9" and
        // queries again.
        if (is_left_click) {
            String sent_stroke = stroke;
            if (tv_hua1.getVisibility() == View.VISIBLE) {
                tv_flg = 1;
                stroke = "1~4";
            } else if (tv_hua2.getVisibility() == View.VISIBLE) {
                tv_flg = 2;
                stroke = "5~9";
            } else if (tv_hua3.getVisibility() == View.VISIBLE) {
                tv_flg = 3;
                stroke = "10~14";
            } else if (tv_hua4.getVisibility() == View.VISIBLE) {
                tv_flg = 4;
                stroke = "15~51";
            }
            is_left_click = false;
            if (!stroke.equals(sent_stroke)) {
                Http_right();
            }
        }
        LogUtils.e("ggg", "updata==============" + tv_flg + "=====" + stroke);

        if (tv_flg == 1) {
            tv_hua1.setTextColor(getResources().getColor(R.color.white));
            tv_hua1.setBackgroundResource(R.color.appcolor);
        } else if (tv_flg == 2) {
            tv_hua2.setTextColor(getResources().getColor(R.color.white));
            tv_hua2.setBackgroundResource(R.color.appcolor);
        } else if (tv_flg == 3) {
            tv_hua3.setTextColor(getResources().getColor(R.color.white));
            tv_hua3.setBackgroundResource(R.color.appcolor);
        } else if (tv_flg == 4) {
            tv_hua4.setTextColor(getResources().getColor(R.color.white));
            tv_hua4.setBackgroundResource(R.color.appcolor);
        }
    }

    private void bindone_List() {
        // A one-column grid, used as a plain vertical list of radical groups.
        pull_recyclerview.setLayoutManager(new XGridLayoutManager(this, 1) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        adapter = new BaseRecyclerAdapter<bsList_result.DataBean.BsListBean>(this, R.layout.item_spell, list) {
            @Override
            protected void convert_item(BaseViewHolder holder, final bsList_result.DataBean.BsListBean bean, final int postion) {
                LinearLayout ll_layout = holder.getView().findViewById(R.id.ll_layout);
                LinearLayout ll_item = holder.getView().findViewById(R.id.ll_item);
                ImageView iv_img = holder.getView().findViewById(R.id.iv_img);
                TextView tv_item = holder.getView().findViewById(R.id.tv_item);
                LRecyclerView item_recyclerview2 = holder.getView().findViewById(R.id.item_recyclerview2);
                tv_item.setText(bean.getBihua());

                // Auto-expands row 0 on the first bind only. Because is_first is cleared, later
                // binds of row 0 do not reopen it after the user collapses it.
                if (is_first && postion == 0) {
                    bean.setItem_type(1);
                    is_first = false;
                }
                if (bean.getItem_type() == 0) {
                    item_recyclerview2.setVisibility(View.GONE);
                    ll_item.setBackgroundColor(getResources().getColor(R.color.white));
                    tv_item.setTextColor(getResources().getColor(R.color.black));
                    iv_img.setImageResource(R.mipmap.icon_sousuo);
                } else if (bean.getItem_type() == 1) {
                    // The first bind of an expanded row after a left-row tap, or at start, puts
                    // the radical highlight back on position 1.
                    if (is_first_one) {
                        is_first_one = false;
                        clickTemp = 1;
                    }
                    item_recyclerview2.setVisibility(View.VISIBLE);
                    ll_item.setBackgroundColor(getResources().getColor(R.color.appcolor));
                    tv_item.setTextColor(getResources().getColor(R.color.white));
                    iv_img.setImageResource(R.mipmap.icon_open);
                    // Builds a fresh radical list for this row. bind_left_item also sends a
                    // character query, so each rebind of an expanded row queries again.
                    bind_left_item(item_recyclerview2, bean.getBushou());
                }
                ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        is_first_one = true;
                        // The row's first radical becomes the query radical, even when the tap
                        // collapses the row.
                        value = bean.getBushou().get(0);
                        LogUtils.e("ggg", "postion===" + postion);
                        // Maps the row's position to a stroke range: 0–3 gives "1~4", 4–8 gives
                        // "5~9", 9–13 gives "10~14", and 14 and up gives "15~51". For example,
                        // position 6 gives tv_flg 2.
                        if (postion < 4) {
                            stroke = "1~4";
                            tv_flg = 1;
                        } else if (postion >= 4 && postion < 9) {
                            stroke = "5~9";
                            tv_flg = 2;

                        } else if (postion >= 9 && postion < 14) {
                            stroke = "10~14";
                            tv_flg = 3;

                        } else if (postion >= 14) {
                            tv_flg = 4;
                            stroke = "15~51";

                        }
                        // Unless is_left_click is still set from a radical tap, this only
                        // re-highlights. The query for the new range is sent when the rebind below
                        // reaches bind_left_item.
                        update_state();

                        // Collapses every other expanded row so at most one stays open; this row's
                        // own state is then toggled.
                        for (int i = 0; i < list.size(); i++) {
                            if (i != postion) {
                                if (list.get(i).getItem_type() == 1) {
                                    list.get(i).setItem_type(0);
                                }
                            }
                        }

                        if (bean.getItem_type() == 0) {
                            list.get(postion).setItem_type(1);
                            value = bean.getBushou().get(0);

                        } else if (bean.getItem_type() == 1) {
                            list.get(postion).setItem_type(0);
                        }
                        // Rebinding runs convert_item again, which calls bind_left_item, and so
                        // Http_right, for the row now expanded. Collapsing a row sends no query.
                        pull_recyclerview.refreshNoPull();
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        pull_recyclerview.setAdapter(adapter);
        pull_recyclerview.setColorSchemeResources(R.color.colorAccent);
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
        http_bsList();
    }

    /**
     * Posts with the stored token header. On code 2000 the groups are appended to list without
     * clearing it; errors and other codes are only logged and leave the column as it was.
     */
    private void http_bsList() {
        OkHttpUtils
                .post()
                .url(TheNote.bsList)
                .addHeader("token", token)
                .build()
                .execute(new GenericsCallback<bsList_result>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "=======" + e.getMessage());
                    }

                    @Override
                    public void onResponse(bsList_result response, int i) {
                        if (response.getCode() == 2000) {
                            list.addAll(response.getData().getBsList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Position highlighted in the open row's radical list. It is shared by every row's inner
     * adapter and starts at 1.
     */
    private int clickTemp = 1;

    /**
     * Fills an expanded row's radical list from bsList and then queries. The left_item_adapter
     * field is overwritten on each call, so a radical tap refreshes the adapter bound last; with
     * at most one row open, that is the visible one.
     */
    private void bind_left_item(LRecyclerView rn_left_item, final List<String> bsList) {
        rn_left_item.setLayoutManager(new LinearLayoutManager(this));
        left_item_adapter = new RCommonAdapter<String>(this, R.layout.item_left_text) {
            @Override
            protected void convert(ViewHolder holders, final String bean, final int position) {
                final TextView tv_item = holders.getConvertView().findViewById(R.id.tv_item);
                tv_item.setText(bean);
                tv_item.setTag(position + "");
                if (clickTemp == position) {
                    tv_item.setTextColor(getResources().getColor(R.color.appcolor));
                } else {
                    tv_item.setTextColor(getResources().getColor(R.color.black));
                }
                tv_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the tapped radical and sets is_left_click, so the reply's
                        // update_state picks the first stroke tab that is shown for it.
                        clickTemp = position;
                        value = bean;
                        left_item_adapter.notifyDataSetChanged();
                        is_left_click = true;
                        Http_right();
                    }
                });
            }
        };
        LRecyclerViewAdapter rn_left_item_adapter = new LRecyclerViewAdapter(left_item_adapter);
        rn_left_item.setAdapter(rn_left_item_adapter);
        rn_left_item.setLoadMoreEnable(false);
        rn_left_item.setRefreshEnabled(false);
        left_item_adapter.clear();
        left_item_adapter.add(bsList);
        left_item_adapter.notifyDataSetChanged();

        Http_right();
    }

    /**
     * Builds the right column: one row per stroke group in arr_list, each holding its own
     * four-column character grid made by bind_bs_text.
     */
    private void bind_Right() {
        pull_recyclerview2.setLayoutManager(new XGridLayoutManager(this, 1) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        right_adapter = new BaseRecyclerAdapter<bsTextQuery_result.DataBean.FirstRes>(this, R.layout.item_bs_text, arr_list) {
            @Override
            protected void convert_item(BaseViewHolder holder, bsTextQuery_result.DataBean.FirstRes bean, int postion) {
                holder.setText(R.id.tv_item, bean.getBihua() + "");
                LRecyclerView rn_text = holder.getView().findViewById(R.id.text_recyclerview);
                bind_bs_text(rn_text, bean.getTextList());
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
        // Sends the first character query, using the initial value and stroke.
        Http_right();
    }

    /**
     * Posts radical=value and stroke=stroke. On code 2000, while value and stroke are still the
     * ones sent, it rebuilds tab visibility from topSelect, then the highlight, then replaces the
     * right list. Other codes, errors and replies to an earlier selection change nothing on screen.
     */
    private void Http_right() {
        LogUtils.e("ggg", "value===" + value);
        LogUtils.e("ggg", "stroke===" + stroke);
        // Snapshot of the request parameters. onResponse compares it with the current fields to
        // drop replies that arrive after the selection changed.
        final String sent_value = value, sent_stroke = stroke;
        OkHttpUtils
                .post()
                .url(TheNote.bsTextQuery)
                .addHeader("token", token)
                .addParams("radical", value)
                .addParams("stroke", stroke)
                .build()
                .execute(new GenericsCallback<bsTextQuery_result>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "=======" + e.getMessage());
                    }

                    @Override
                    public void onResponse(bsTextQuery_result response, int i) {
                        if (response.getCode() == 2000 && sent_value.equals(value) && sent_stroke.equals(stroke)) {
                            // Hides every tab and divider, then shows one per topSelect entry:
                            // "0~4画" shows tab 1; "5~9画" shows tab 2 with divider 1; "10~14画"
                            // shows tab 3 with divider 2; any other string shows tab 4 with
                            // divider 3.
                            tv_hua1.setVisibility(View.GONE);
                            tv_hua2.setVisibility(View.GONE);
                            tv_hua3.setVisibility(View.GONE);
                            tv_hua4.setVisibility(View.GONE);

                            vw_hua1.setVisibility(View.GONE);
                            vw_hua2.setVisibility(View.GONE);
                            vw_hua3.setVisibility(View.GONE);

                            for (int i1 = 0; i1 < response.getData().getTopSelect().size(); i1++) {
                                if (response.getData().getTopSelect().get(i1).equals("0~4画")) {
                                    tv_hua1.setVisibility(View.VISIBLE);
                                } else if (response.getData().getTopSelect().get(i1).equals("5~9画")) {
                                    tv_hua2.setVisibility(View.VISIBLE);
                                    vw_hua1.setVisibility(View.VISIBLE);
                                } else if (response.getData().getTopSelect().get(i1).equals("10~14画")) {
                                    tv_hua3.setVisibility(View.VISIBLE);
                                    vw_hua2.setVisibility(View.VISIBLE);
                                } else {
                                    tv_hua4.setVisibility(View.VISIBLE);
                                    vw_hua3.setVisibility(View.VISIBLE);
                                }
                            }
                            // Runs before the list is replaced, so a pending radical tap can
                            // switch to the first visible range and send a follow-up query. Until
                            // that reply arrives, the list below still shows this reply's data.
                            update_state();

                            arr_list.clear();
                            right_adapter.clear();
                            // A null group list leaves the column empty.
                            if (response.getData().getFirstRes() != null) {
                                arr_list.addAll(response.getData().getFirstRes());
                            }
                            right_adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Fills one stroke group's four-column grid with each character and its pinyin. Tapping a cell
     * opens DetailsActivity with that character's autoId as a string. bs_text_adapter is
     * overwritten for each group bound.
     */
    private void bind_bs_text(LRecyclerView rn_text, List<bsTextQuery_result.DataBean.FirstRes.TextListBean> textList) {
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rn_text.setLayoutManager(manager);
        bs_text_adapter = new RCommonAdapter<bsTextQuery_result.DataBean.FirstRes.TextListBean>(this, R.layout.radicals_text_bs) {
            @Override
            protected void convert(ViewHolder holders, final bsTextQuery_result.DataBean.FirstRes.TextListBean bean, final int position) {
                holders.setText(R.id.tv_item, bean.getZi());
                holders.setText(R.id.tv_py, bean.getPinyin());
                holders.getConvertView().findViewById(R.id.ll_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RadicalsActivity.this, DetailsActivity.class);
                        intent.putExtra("autoId", bean.getAutoId() + "");
                        startActivity(intent);
                    }
                });

            }
        };
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(bs_text_adapter);
        rn_text.setAdapter(lRecyclerViewAdapter);
        rn_text.setLoadMoreEnable(false);
        rn_text.setRefreshEnabled(false);
        bs_text_adapter.clear();
        bs_text_adapter.add(textList);
        bs_text_adapter.notifyDataSetChanged();
    }

}
