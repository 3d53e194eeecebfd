/*
 * Lists the recipes of one class, twenty per request, and opens CaiPuDetailActivity with the id of
 * a tapped recipe. The intent's "title" extra becomes the header and its "type" extra the classid
 * query value. initData sets up the list and the refresh layout. Pull-to-refresh resets p to 1 and
 * reruns initData, while load-more moves p on and calls caipuListByClass. Each successful answer
 * stores totalPage and hands the list with its page number to the adapter.
 */
package com.ixrorix.sepcook.ui.activity.tabbar1;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.ixrorix.sepcook.R;
import com.ixrorix.sepcook.adapter.MenuListAdapter;
import com.ixrorix.sepcook.bean.cpitem.CpDetailBean;
import com.ixrorix.sepcook.bean.cpitem.CpItemRootBean;
import com.ixrorix.sepcook.tools.HpptConnect;
import com.ixrorix.sepcook.tools.Interface;
import com.ixrorix.sepcook.ui.base.BaseActivity;
import com.ixrorix.sepcook.utils.JsonUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MenuListActivity extends BaseActivity {

    @BindView(R.id.head_img_left)
    ImageView headImgLeft;
    @BindView(R.id.head_text_title)
    TextView headTextTitle;
    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MenuListAdapter menuListAdapter;
    /**
     * Copied from the result's total on every successful answer; it stays 0 until then, and
     * load-more caps p with it.
     */
    private int totalPage;
    /**
     * Page last asked for by load-more; it is 1 at start and after every refresh.
     */
    private int p = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_list);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        headTextTitle.setText(getIntent().getStringExtra("title"));
        // The first page is requested directly with 1, not through p.
        caipuListByClass(1);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Each tap opens the detail screen for the tapped recipe's id; type and flag are ignored.
        menuListAdapter = new MenuListAdapter(getApplicationContext(), new MenuListAdapter.OnBpItemClickListener() {
            @Override
            public void OnBpItemClickListener(CpDetailBean infoBean, String type, boolean flag) {
                Intent intent = new Intent(getApplicationContext(), CaiPuDetailActivity.class);
                intent.putExtra("id", infoBean.getId());
                startActivity(intent);
            }
        });
        //去加载图片
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            if (getApplicationContext() != null) {
                                Glide.with(getApplicationContext()).resumeRequests();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try {
                            if (getApplicationContext() != null) {
                                Glide.with(getApplicationContext()).pauseRequests();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        break;
                }
            }
        });
        recyclerView.setAdapter(menuListAdapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getApplicationContext()));
//刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //刷新总菜谱
                p = 1;
                initData();
                // finishRefresh(1000) ends the header animation after 1000 ms, whether or not the
                // answer has arrived.
                refreshlayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page goes up by one until it reaches totalPage and then stays there. For
                // example, with totalPage 3, pages run 2, 3, 3; before any answer, page 1 again.
                p = p < totalPage ? p + 1 : Math.max(totalPage, 1);
                caipuListByClass(p);
                refreshLayout.finishLoadMore(1000);
            }
        });
    }


    @OnClick(R.id.head_img_left)
    public void onClick() {
        finish();
    }

    /**
     * The parameter p hides the field, so the callback passes the requested page, not the field,
     * to setData. For type "12" and p 2 the query is "?classid=12&start=2&num=20".
     */
    public void caipuListByClass(int p) {
        // Message 1 to the main handler is paired with loadingDialog.dismiss() in both callbacks.
        getMainHandler().sendEmptyMessage(1);
        String url = "?classid=" + getIntent().getStringExtra("type") + "&start=" + p + "&num=20";
        HpptConnect.getInstance().newGet(getApplicationContext(), Interface.hotCaipu + url, new HpptConnect.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                loadingDialog.dismiss();
                CpItemRootBean cpItemRootBean = JsonUtil.parse((String) result, CpItemRootBean.class);
                // Status 0 means success. totalPage is updated even when the list is empty, but a
                // null or empty list leaves the adapter untouched.
                if (cpItemRootBean.getStatus() == 0) {
                    List<CpDetailBean> list = cpItemRootBean.getResult().getList();
                    totalPage = cpItemRootBean.getResult().getTotal();
                    if (list != null && list.size() > 0) {
                        menuListAdapter.setData(list, p);
                    }
                }


            }

            @Override
            public void onFailure(String msg) {
                loadingDialog.dismiss();
                ToastUtils.show(msg);
            }
        });
    }

}
