/*
 * Shows one character in detail. It fetches by autoId, or by word through the search endpoint when
 * autoId is "-1", and fills the header text views, a two-column grid of pinyin readings, and two
 * tab fragments that share the response data. The star button posts a collection request and on
 * success fetches the details again, which updates the icon. setTabSelection keeps the tab
 * colours, the underline views and the ViewPager page in step, whether the user taps a tab or
 * swipes.
 */
package com.calnovex.dictionaries.activitys;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter;
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.LogUtils;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;
import com.calnovex.dictionaries.R;
import com.calnovex.dictionaries.adapter.NoPreloadViewPagerAdapter;
import com.calnovex.dictionaries.bean.Token_outbean;
import com.calnovex.dictionaries.bean.pyTextShow_bean;
import com.calnovex.dictionaries.fragment.BaseFragment;
import com.calnovex.dictionaries.fragment.Details_fragment_a;
import com.calnovex.dictionaries.fragment.Details_fragment_b;
import com.calnovex.dictionaries.httputils.TheNote;
import com.calnovex.dictionaries.utils.TheUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class DetailsActivity extends BaseActivity {
    private ImageView iv_right;
    private RelativeLayout iv_finish;
    private LinearLayout ll_jianjie,ll_xiangjie;
    private TextView tv_title_name,tv_jianjie,tv_xiangjie,tv_zi,tv_wubi,tv_bushou,tv_bihua;
    private View vw_jianjie,vw_xiangjie;
    private ViewPager viewPager;
    private List<BaseFragment> fragmentsList;
    /**
     * autoId comes from the intent as a string, and "-1" means "look up by word". It is replaced
     * by the server's id after each successful detail response.
     */
    private String autoId,token,word;
    private LRecyclerView py_recyclerview;
    private RMultiItemTypeAdapter<String> py_adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_details;
    }

    @Override
    protected void initData() {
        token= TheUtils.getHuanCun(this,"token");
        autoId=getIntent().getStringExtra("autoId");
        // The caller must supply an "autoId" extra; only the "-1" case reads the word extra.
        if (autoId.equals("-1")) {
            word=getIntent().getStringExtra("word");
        }
        LogUtils.e("ggg","");
        tv_title_name.setText("汉字详情");
        iv_finish.setOnClickListener(this);
        ll_jianjie.setOnClickListener(this);
        ll_xiangjie.setOnClickListener(this);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setOnClickListener(this);
        // The first request starts in initData, and setData has nothing left to do.
        Http_pyTextShow();
    }
 
    @Override
    protected void setData() {
    }
 
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_right:
                http_wordCollection();
                break;
            case R.id.ll_jianjie:
                setTabSelection(0);
                break;
            case R.id.ll_xiangjie:
                setTabSelection(1);
                break;
            default:
                break;
        }
    }

    /**
     * This sends the current autoId, which is the server's id once a detail response has arrived,
     * even if the screen was opened by word.
     */
    private void http_wordCollection() {
        LogUtils.e("ggg","autoId==="+autoId);
        OkHttpUtils.post().url(TheNote.wordCollection)
                .addHeader("token",token)
                .addParams("autoId",autoId)
                .build().execute(new GenericsCallback<Token_outbean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("ggg","======="+e.getMessage());
            }
            @Override
            public void onResponse(Token_outbean response, int id) {
                if (response.getCode()==2000) {
                    // Fetching again instead of changing the icon locally lets the icon follow the
                    // server's is_collect value; the fetch also rebuilds the pinyin grid and the
                    // fragments.
                    Http_pyTextShow();
                    Toast.makeText(DetailsActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void Http_pyTextShow() {
        if (!autoId.equals("-1")) {
            OkHttpUtils.post().url(TheNote.pyTextShow)
                    .addHeader("token",token)
                    .addParams("autoId",autoId)
                    .build().execute(new GenericsCallback<pyTextShow_bean>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.e("ggg","======="+e.getMessage());
                }
                @Override
                public void onResponse(pyTextShow_bean response, int id) {
                    if (response.getCode()==2000) {
                        // Storing the server's id means later requests take the id branch, even
                        // after a lookup by word.
                        autoId ="" + response.getData().getWordInfo().getAutoId();
                        tv_zi.setText(response.getData().getWordInfo().getZi());
                        tv_wubi.setText(response.getData().getWordInfo().getWubi());
                        tv_bushou.setText(response.getData().getWordInfo().getBushou());
                        tv_bihua.setText(""+response.getData().getWordInfo().getBihua());
                        // Readings are separated by commas; "zhong,chong" gives two grid cells,
                        // "[zhong]" and "[chong]".
                        String[] ss = response.getData().getWordInfo().getPinyin().split(",");
                        bind_py_item(Arrays.asList(ss));
                        // is_collect 0 shows icon_ok, and any other value shows icon_star.
                        if (response.getData().getIs_collect()==0) {
                            iv_right.setImageResource(R.mipmap.icon_ok);
                        }else {
                            iv_right.setImageResource(R.mipmap.icon_star);
                        }
                        initFragment(response.getData());
                    }
                }
            });
        }else {
            // This branch mirrors the one above but posts the word to searchText; it handles the
            // response in the same way.
            OkHttpUtils.post().url(TheNote.searchText)
                    .addHeader("token",token)
                    .addParams("word",""+word)
                    .build().execute(new GenericsCallback<pyTextShow_bean>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.e("ggg","======="+e.getMessage());
                }
                @Override
                public void onResponse(pyTextShow_bean response, int id) {
                    LogUtils.e("ggg","response===="+response.getMsg());
                    if (response.getCode()==2000) {
                        autoId ="" + response.getData().getWordInfo().getAutoId();
                        tv_zi.setText(response.getData().getWordInfo().getZi());
                        tv_wubi.setText(response.getData().getWordInfo().getWubi());
                        tv_bushou.setText(response.getData().getWordInfo().getBushou());
                        tv_bihua.setText(""+response.getData().getWordInfo().getBihua());
                        String[] ss = response.getData().getWordInfo().getPinyin().split(",");
                        bind_py_item(Arrays.asList(ss));
                        if (response.getData().getIs_collect()==0) {
                            iv_right.setImageResource(R.mipmap.icon_ok);
                        }else {
                            iv_right.setImageResource(R.mipmap.icon_star);
                        }
                        initFragment(response.getData());
                    }
                }
            });
        }
    }

    /**
     * Each successful response builds a new pair of fragments and a new adapter from the same
     * data, then returns to the first tab, including after a collect.
     */
    private void initFragment(pyTextShow_bean.DataBean dataBean) {
        fragmentsList = new ArrayList<>();
        fragmentsList.add(new Details_fragment_a(dataBean));
        fragmentsList.add(new Details_fragment_b(dataBean));
        //第一，创建数据，创建Adapter
        NoPreloadViewPagerAdapter noPreloadViewPagerAdapter = new NoPreloadViewPagerAdapter(getSupportFragmentManager(),fragmentsList );
        //第二，初始化ViewPager，进行适配
        if (viewPager != null) {
            viewPager.setAdapter(noPreloadViewPagerAdapter);
        }
        setTabSelection(0);
        // The swipe listener sends the page index to setTabSelection, so the header follows swipes
        // as well as taps.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setTabSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Only 0 and 1 are handled; any other index changes nothing.
     */
    private void setTabSelection(int i){
        switch (i){
            case 0:
                tv_jianjie.setTextColor(getResources().getColor(R.color.appcolor));
                tv_xiangjie.setTextColor(getResources().getColor(R.color.black));

                vw_jianjie.setVisibility(View.VISIBLE);
                vw_xiangjie.setVisibility(View.INVISIBLE);

                // Setting the page that is already current does not fire onPageSelected again, so
                // a swipe, then setTabSelection, then setCurrentItem does not loop.
                viewPager.setCurrentItem(0);
                break;
            case 1:
                tv_jianjie.setTextColor(getResources().getColor(R.color.black));
                tv_xiangjie.setTextColor(getResources().getColor(R.color.appcolor));

                vw_jianjie.setVisibility(View.INVISIBLE);
                vw_xiangjie.setVisibility(View.VISIBLE);

                viewPager.setCurrentItem(1);
                break;
        }
    }

    private void bind_py_item(List<String> datas) {
        // Two columns, so readings fill the grid two per row.
        GridLayoutManager manager = new GridLayoutManager(this,2);
        py_recyclerview.setLayoutManager(manager);

        py_adapter = new RCommonAdapter<String>(this, R.layout.item_details_py) {

            @Override
            protected void convert(ViewHolder holder, String s, int i) {
                holder.setText(R.id.tv_item,"["+s+"]");
            }
        };
        // A new wrapper and adapter are made for each response, so readings from earlier loads are
        // not kept.
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(py_adapter);
        py_recyclerview.setAdapter(mLRecyclerViewAdapter);
        //禁止刷新
        py_recyclerview.setLoadMoreEnable(false);
        py_recyclerview.setRefreshEnabled(false);
        // The adapter is cleared before the new readings are added and redrawn.
        py_adapter.clear();
        py_adapter.add(datas);
        py_adapter.notifyDataSetChanged();
    }
}
