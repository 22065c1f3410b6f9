/*
 * Lists the user's collected characters, fetched with the cached token, and offers a delete mode
 * in which rows are checked and removed in one request. The is_delete field decides what tapping a
 * row's title does: open DetailsActivity, or toggle that row's is_check flag. Each mode change
 * rebuilds the adapter through bind_collect_list, which also reloads the list from the server.
 * arr_list is shared by the adapter, the click handler and the response callback.
 */
package com.calnovex.dictionaries.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.LogUtils;
import com.bridarex.library.pullrecyclerview.BaseRecyclerAdapter;
import com.bridarex.library.pullrecyclerview.BaseViewHolder;
import com.bridarex.library.pullrecyclerview.PullRecyclerView;
import com.bridarex.library.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.calnovex.dictionaries.R;
import com.calnovex.dictionaries.bean.CollectionList_result;
import com.calnovex.dictionaries.bean.Token_outbean;
import com.calnovex.dictionaries.httputils.TheNote;
import com.calnovex.dictionaries.utils.TheUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CollectActivity extends BaseActivity {

    private TextView tv_title_name,tv_right,tv_shouchang;
    private RelativeLayout iv_finish;
    private String token;
    private PullRecyclerView pull_recyclerview2;
    /**
     * The adapter is built over this same list, so filling it in the response callback is what
     * puts rows on screen.
     */
    private List<CollectionList_result.DataBean> arr_list;
    private BaseRecyclerAdapter right_adapter;
    private ImageView iv_right;
    /**
     * Built in onClick as ids followed by commas, for example "5,9,", and trimmed of the last
     * comma in Http_delCollection.
     */
    private String collectionId="";
    /**
     * 0 is normal mode and 1 is delete mode; rows read it when they are bound.
     */
    private int is_delete=0;

    @Override
    protected int getContentView() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initData() {
        tv_title_name.setText("我的收藏");
        iv_finish.setOnClickListener(this);
        // The token is sent as a header on every request from this screen.
        token= TheUtils.getHuanCun(this,"token");
        arr_list=new ArrayList<>();
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.mipmap.icon_detele);
        iv_right.setOnClickListener(this);
        tv_right.setText("删除");
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void setData() {
        bind_collect_list();
    }

    /**
     * A new layout manager and a new adapter are made on each call, so every row is bound again
     * with the current is_delete. The call ends by fetching the list again.
     */
    private void bind_collect_list() {
        XLinearLayoutManager mLayoutManager = new XLinearLayoutManager(this);
        pull_recyclerview2.setLayoutManager(mLayoutManager);
        right_adapter = new BaseRecyclerAdapter<CollectionList_result.DataBean>(this, R.layout.item_collect, arr_list) {
            @Override
            protected void convert_item(BaseViewHolder holder, final CollectionList_result.DataBean bean, final int postion) {
                holder.setText(R.id.tv_item,bean.getZi());
                holder.setText(R.id.tv_py,"["+bean.getPinyin()+"]");
                final ImageView iv_check=holder.convertView.findViewById(R.id.iv_check);
                // In delete mode the check image is shown and a title tap flips the row between
                // checked and unchecked; in normal mode the image is hidden.
                if (is_delete==1) {
                    iv_check.setVisibility(View.VISIBLE);
                    holder.getView().findViewById(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The row is found by the position captured at bind time. Values other
                            // than 0 or 1 are left as they are.
                            if (arr_list.get(postion).getIs_check()==0) {
                                arr_list.get(postion).setIs_check(1);
                                iv_check.setImageResource(R.mipmap.is_check_true);
                            }else if (arr_list.get(postion).getIs_check()==1){
                                arr_list.get(postion).setIs_check(0);
                                iv_check.setImageResource(R.mipmap.is_check_false);
                            }
                        }
                    });
                }
                else if (is_delete==0){
                    iv_check.setVisibility(View.GONE);
                    holder.getView().findViewById(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent= new Intent(CollectActivity.this, DetailsActivity.class);
                            // autoId is sent as a string; DetailsActivity reads this extra when it
                            // starts.
                            intent.putExtra("autoId",bean.getAutoId()+"");
                            startActivity(intent);
                        }
                    });
                }
            }
        };
        //对适配器的监听,下拉刷新 加载更多
        pull_recyclerview2.setAdapter(right_adapter);
        pull_recyclerview2.setColorSchemeResources(R.color.colorAccent);
        // Pull-to-refresh is turned off. If a refresh still fires, it only stops the indicator,
        // and load-more does nothing.
        pull_recyclerview2.enablePullRefresh(false);
        pull_recyclerview2.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onLoadMore() {
            }
            @Override
            public void onPullRefresh() {
                pull_recyclerview2.stopRefresh();
            }
        });
        pull_recyclerview2.enableLoadDoneTip(false, R.string.list_footer_end);
        Http_CollectionList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_right:
                // Entering delete mode swaps the trash icon for the 删除 text, then rebinds so every
                // row shows its check image.
                is_delete=1;
                iv_right.setVisibility(View.GONE);
                tv_right.setVisibility(View.VISIBLE);
                bind_collect_list();
                break;
            case R.id.tv_right:
                collectionId="";
                // Every checked row adds its id and a comma; with rows 5 and 9 checked the result
                // is "5,9,".
                for (int i = 0;i<arr_list.size();i++){
                    if (arr_list.get(i).getIs_check()==1){
                        LogUtils.e("ggg","collectionId====="+arr_list.get(i).getZi());
                        collectionId=collectionId+arr_list.get(i).getCollectionId()+",";
                    }
                }
                LogUtils.e("ggg","collectionId====="+collectionId);

                // An empty string means no row was checked. Then no request is made, is_delete
                // stays 1 and the 删除 button stays.
                if (collectionId.equals("")) {
                    Toast.makeText(this,"删除的字不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    // Normal mode is restored before the request, so the rebind after a response
                    // draws rows without check images.
                    iv_right.setVisibility(View.VISIBLE);
                    tv_right.setVisibility(View.GONE);
                    is_delete=0;
                    Http_delCollection();
                }
                break;
            default:
                break;
        }
    }

    private void Http_CollectionList() {
        OkHttpUtils.post().url(TheNote.CollectionList)
                .addHeader("token",token)
                .build().execute(new GenericsCallback<CollectionList_result>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("ggg","======="+e.getMessage());
            }
            @Override
            public void onResponse(CollectionList_result response, int id) {
                // Only code 2000 with non-null data updates the count label and the rows; any
                // other response leaves the screen as it was.
                if (response.getCode()==2000) {
                    if (response.getData()!=null){
                        tv_shouchang.setText("已收藏"+response.getData().size()+"个字");
                        // Both the list and the adapter are cleared before the fresh data is
                        // added, so rows are not duplicated across reloads.
                        arr_list.clear();
                        right_adapter.clear();
                        arr_list.addAll(response.getData());
                        right_adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void Http_delCollection() {
        // The caller must pass a non-empty string that ends with a comma, which onClick ensures;
        // "5,9," becomes "5,9".
        collectionId=collectionId.substring(0,collectionId.length()-1);
        OkHttpUtils.post().url(TheNote.delCollection)
                .addHeader("token",token)
                .addParams("collectionId",collectionId)
                .build().execute(new GenericsCallback<Token_outbean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // is_delete is already 0: the list comes back in normal mode, nothing deleted.
                bind_collect_list();
                Toast.makeText(CollectActivity.this,"删除失败",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onResponse(Token_outbean response, int id) {
                if (response.getCode()==2000) {
                    // A successful delete rebinds, and the rebind reloads the list from the
                    // server, so the removed rows drop out.
                    bind_collect_list();
                    Toast.makeText(CollectActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
