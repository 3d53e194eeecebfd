/*
 * Builds the first tab's home screen: an auto-turning image banner, a fixed four-column grid of
 * eight recipe categories, a two-column grid of popular recipes and a paged vertical recipe list,
 * with pull-to-refresh and load-more. onCreateView binds the views and then runs initData, which
 * starts the network requests and sets up adapters, layout managers and listeners. The request
 * callbacks parse the JSON replies into beans and pass the lists to the adapters, while the user
 * lookup writes profile fields into SPUtil instead. Refresh reruns initData from page 1; load-more
 * moves the shared page counter p and fetches only the paged list. Taps on categories, recipes or
 * the search bar open other activities through intents.
 */
package com.ixrorix.sepcook.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.banner.CustomBanner;
import com.hjq.toast.ToastUtils;
import com.ixrorix.sepcook.R;
import com.ixrorix.sepcook.adapter.HomeMenuAdapter;
import com.ixrorix.sepcook.adapter.HotCaipu1Adapter;
import com.ixrorix.sepcook.adapter.HotCaipu2Adapter;
import com.ixrorix.sepcook.bean.HomeMenuBean;
import com.ixrorix.sepcook.bean.InfoByPhoneBean;
import com.ixrorix.sepcook.bean.RotationChartListBean;
import com.ixrorix.sepcook.bean.cpitem.CpDetailBean;
import com.ixrorix.sepcook.bean.cpitem.CpItemRootBean;
import com.ixrorix.sepcook.tools.HpptConnect;
import com.ixrorix.sepcook.tools.Interface;
import com.ixrorix.sepcook.ui.activity.tabbar1.CaiPuDetailActivity;
import com.ixrorix.sepcook.ui.activity.tabbar1.MenuListActivity;
import com.ixrorix.sepcook.ui.activity.tabbar1.SearchActivity;
import com.ixrorix.sepcook.utils.JsonUtil;
import com.ixrorix.sepcook.utils.SPUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TabBar1Fragment extends Fragment{
    @BindView(R.id.search)
    LinearLayout search;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner)
    CustomBanner banner;
    @BindView(R.id.menu_list)
    RecyclerView menuList;
    @BindView(R.id.hot_list)
    RecyclerView hotList;
    @BindView(R.id.live_list)
    RecyclerView liveList;
    private Unbinder unbinder;
    /**
     * Banner image URLs; setBanner fills it with three fixed addresses, and rotationChartList
     * replaces it with the URLs from the server reply.
     */
    private ArrayList<String> images;
    private HomeMenuAdapter homeMenuAdapter;
    private HotCaipu1Adapter hotCaipu1Adapter;
    private HotCaipu2Adapter hotCaipu2Adapter;
    /**
     * Shared by the category click and the search click, which each overwrite it before starting
     * an activity.
     */
    private Intent intent;
    /**
     * Total taken from the last successful hotCaipu2 reply; it stays 0 until one arrives, and
     * load-more then treats the list as a single page.
     */
    private int totalPage;
    /**
     * Current page of the paged list. It starts at 1, moves through load-more and goes back to 1
     * on refresh.
     */
    private int p = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabbar1, container, false);
        // The light status bar flag draws dark status bar icons for a light background; this needs
        // the fragment to be attached, because getActivity is dereferenced directly.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding has to come before initData, because initData uses every bound view.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * Runs when the view is created and again on each refresh; every call builds new adapters,
     * layout managers and listeners and restarts the requests, so the lists are rebuilt from
     * nothing.
     */
    public void initData() {
        setBanner();
        // The paged list always starts at page 1 here; later pages come only through load-more.
        hotCaipu2(1);
        hotCaipu1();
        infoByPhone();
        // Four columns; vertical scrolling is turned off, so the grid does not scroll on its own
        // and the page around it scrolls instead.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        menuList.setLayoutManager(gridLayoutManager);
        homeMenuAdapter = new HomeMenuAdapter(getContext(), new HomeMenuAdapter.OnBpItemClickListener() {
            @Override
            public void OnBpItemClickListener(HomeMenuBean.DataBean infoBean, String type, boolean isLongClick) {
                // The category's name is passed as the title, and its type code is what
                // MenuListActivity receives to choose the recipes.
                intent = new Intent(getContext(), MenuListActivity.class);
                intent.putExtra("title", infoBean.getName());
                intent.putExtra("type", infoBean.getType());
                startActivity(intent);
            }
        });
        menuList.setAdapter(homeMenuAdapter);
        // The categories are fixed in code, not fetched: eight name/type pairs, which the
        // four-column grid shows as two rows of four.
        HomeMenuBean homeMenuBean = JsonUtil.parseJSON("{\"data\":[{\"name\":\"中国菜系\",\"type\":\"223\"},{\"name\":\"人气菜谱\",\"type\":\"213\"},{\"name\":\"各地小吃\",\"type\":\"269\"},{\"name\":\"推荐菜谱\",\"type\":\"2\"},{\"name\":\"各色菜品\",\"type\":\"301\"},{\"name\":\"健康保健\",\"type\":\"144\"},{\"name\":\"万般烹调\",\"type\":\"113\"},{\"name\":\"加工工艺\",\"type\":\"390\"}]}", HomeMenuBean.class);
        homeMenuAdapter.setData(homeMenuBean.getData());
        // Two columns without their own scrolling; the 20 recipes requested by hotCaipu1 fill 10
        // rows.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getActivity(), 2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        hotList.setLayoutManager(gridLayoutManager2);
        hotCaipu1Adapter = new HotCaipu1Adapter(getContext(), new HotCaipu1Adapter.OnBpItemClickListener() {
            @Override
            public void OnBpItemClickListener(CpDetailBean infoBean, String type, boolean isLongClick) {
                Intent intent = new Intent(getContext(), CaiPuDetailActivity.class);
                intent.putExtra("id", infoBean.getId());
                startActivity(intent);
            }
        });
        // Glide requests are paused while the list is dragged or settling and resumed once it goes
        // idle, so images are not loaded for rows that only flash past.
        hotList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            // getContext is null once the fragment is detached, so the Glide call
                            // is skipped then; any exception it throws is only printed.
                            if (getContext() != null) {
                                Glide.with(getContext()).resumeRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:  //滑动
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try {
                            if (getContext() != null) {
                                Glide.with(getContext()).pauseRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
        hotList.setAdapter(hotCaipu1Adapter);
        // A vertical list with scrolling turned off, like the grids above.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        liveList.setLayoutManager(linearLayoutManager);
        hotCaipu2Adapter = new HotCaipu2Adapter(getContext(), new HotCaipu2Adapter.OnBpItemClickListener() {
            @Override
            public void OnBpItemClickListener(CpDetailBean infoBean, String type, boolean isLongClick) {
                Intent intent = new Intent(getContext(), CaiPuDetailActivity.class);
                intent.putExtra("id", infoBean.getId());
                startActivity(intent);
            }
        }, p);
        // Same pause and resume handling of Glide as the popular-recipe grid.
        liveList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            if (getContext() != null) {
                                Glide.with(getContext()).resumeRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:  //滑动
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try {
                            if (getContext() != null) {
                                Glide.with(getContext()).pauseRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
        liveList.setAdapter(hotCaipu2Adapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Rebuilds the whole screen from page 1.
                p = 1;
                initData();
                // The refresh spinner closes after 1000 ms whether or not the restarted requests
                // have answered.
                refreshlayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // advance the page, capped at totalPage (page 1 before any answer gave it)
                p = p < totalPage ? p + 1 : Math.max(totalPage, 1);
                hotCaipu2(p);
                // Like refresh, the footer closes after a fixed 1000 ms, not when the reply
                // arrives.
                refreshlayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unbinding drops the bound view references before the view is destroyed.
        unbinder.unbind();
        super.onDestroyView();
    }


    /**
     * Posts the stored phone number and, on success, caches the returned user profile in SPUtil
     * under fixed keys for other screens to read.
     */
    public void infoByPhone() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", SPUtil.getInstance(getContext()).getString("phone"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HpptConnect.getInstance().newPost(getContext(), Interface.infoByPhone, jsonObject, new HpptConnect.OnResponseListener() {
            @Override
            public void onSuccess(Object object) {
                InfoByPhoneBean infoByPhoneBean = JsonUtil.parse((String) object, InfoByPhoneBean.class);
                // "1000" is the success code of this API; any other code shows the server's
                // message.
                if (infoByPhoneBean.getCode().equals("1000")) {
                    // Marks that the profile has been fetched at least once.
                    SPUtil.getInstance(getContext()).put("first", "yes");
                    // The id is turned into a String by appending an empty string before it is
                    // stored.
                    SPUtil.getInstance(getContext()).put("userId", infoByPhoneBean.getData().getId() + "");
                    SPUtil.getInstance(getContext()).put("headImg", infoByPhoneBean.getData().getAvatar());
                    SPUtil.getInstance(getContext()).put("totalLikeOpus", infoByPhoneBean.getData().getTotalLikeOpus());
                    SPUtil.getInstance(getContext()).put("totalLikes", infoByPhoneBean.getData().getTotalLikes());
                    SPUtil.getInstance(getContext()).put("nickname", infoByPhoneBean.getData().getNickname());
                    SPUtil.getInstance(getContext()).put("totalOpus", infoByPhoneBean.getData().getTotalOpus());
                } else {
                    ToastUtils.show(infoByPhoneBean.getMessage());
                }
            }

            @Override
            public void onFailure(String e) {
                // Network or parse failures arrive as a message string, which is only shown as a
                // toast.
                ToastUtils.show(e);
            }
        });
    }

    /**
     * Fills the banner with three fixed image URLs, one ImageView page for each, and starts
     * automatic turning.
     */
    private void setBanner() {
        images = new ArrayList<>();
        images.add("http://api.jisuapi.com/recipe/upload/20160719/115511_80845.jpg");
        images.add("http://api.jisuapi.com/recipe/upload/20160719/115512_33996.jpg");
        images.add("http://api.jisuapi.com/recipe/upload/20160719/115514_34054.jpg");
        banner.setPages(new CustomBanner.ViewCreator<String>() {
                            @Override
                            public View createView(Context context, int position) {
                                ImageView view = new ImageView(context);
                                // CENTER_CROP fills the page with the image and crops whatever
                                // overflows, instead of letterboxing.
                                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                return view;
                            }

                            @Override
                            public void updateUI(Context context, View view, int position, String data) {
                                RequestOptions options = new RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                                Glide.with(context).load(data).apply(options).into((ImageView) view);
                            }
                        }, images)
                .setIndicatorStyle(CustomBanner.IndicatorStyle.ORDINARY)
                .setIndicatorRes(R.drawable.shape_point_select, R.drawable.shape_point_unselect)
                .setIndicatorGravity(CustomBanner.IndicatorGravity.CENTER)
                .setIndicatorInterval(20)
                .startTurning(3000);
        banner.setOnPageClickListener(new CustomBanner.OnPageClickListener<String>() {
            @Override
            public void onPageClick(int position, String data) {
                // A page tap is only logged, with the position and URL joined without a separator,
                // such as "0" followed by the address.
                Log.d("轮播图", position + data);
            }
        });
    }

    /**
     * Requests the server's banner list and, on code "1000", replaces images with its URLs; a null
     * list leaves images empty.
     */
    public void rotationChartList() {
        JSONObject jsonObject = new JSONObject();
        HpptConnect.getInstance().newPost(getContext(), Interface.rotationChartList, jsonObject, new HpptConnect.OnResponseListener() {
            @Override
            public void onSuccess(Object object) {
                RotationChartListBean rotationChartListBean = JsonUtil.parse((String) object, RotationChartListBean.class);
                if (rotationChartListBean.getCode().equals("1000")) {
                    List<RotationChartListBean.DataBean.ListBean> list = rotationChartListBean.getData().getList();
                    images = new ArrayList<>();
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            images.add(list.get(i).getUrl());
                        }
                    }
                }
            }

            @Override
            public void onFailure(String e) {
                ToastUtils.show(e);
            }
        });
    }

    /**
     * Loads one fixed page of popular recipes: page 1, 20 items, class "213", sent as GET
     * parameters built from the JSON object.
     */
    public void hotCaipu1() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pagenum", 1);
            jsonObject.put("pagesize", "20");
            jsonObject.put("classid", "213");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HpptConnect.getInstance().newGet(getContext(), Interface.hotCaipu, jsonObject, new HpptConnect.OnResponseListener() {
            @Override
            public void onSuccess(Object object) {
                CpItemRootBean cpitemRootBean = JsonUtil.parse((String) object, CpItemRootBean.class);
                // Status 0 marks success for this recipe API; on any other status the reply is
                // ignored.
                if (cpitemRootBean.getStatus() == 0) {
                    List<CpDetailBean> list = cpitemRootBean.getResult().getList();
                    // A null or empty list leaves whatever the adapter already shows.
                    if (list != null && list.size() > 0) {
                        hotCaipu1Adapter.setData(list);
                    }
                }
            }

            @Override
            public void onFailure(String e) {
                ToastUtils.show(e);
            }
        });
    }

    /**
     * Loads one page of the paged recipe list; the parameter p shadows the field and is the value
     * the callback passes on to the adapter.
     */
    public void hotCaipu2(int p) {
        // For p = 3 this gives "?classid=2&start=3&num=20&", appended to the hotCaipu address, so
        // each page asks for 20 items of class 2.
        String url = "?classid=2&start=" + p + "&num=20&";
        HpptConnect.getInstance().newGet(getContext(), Interface.hotCaipu + url, new HpptConnect.OnResponseListener() {
            @Override
            public void onSuccess(Object object) {
                CpItemRootBean cpitemRootBean = JsonUtil.parse((String) object, CpItemRootBean.class);
                if (cpitemRootBean.getStatus() == 0) {
                    // Every successful reply overwrites totalPage, which caps the next load-more
                    // step.
                    totalPage = cpitemRootBean.getResult().getTotal();
                    List<CpDetailBean> list = cpitemRootBean.getResult().getList();
                    if (list != null && list.size() > 0) {
                        // The adapter receives the page number along with the list, so it can tell
                        // page 1 from later pages.
                        hotCaipu2Adapter.setData(list, p);
                    }
                }
            }

            @Override
            public void onFailure(String e) {
                ToastUtils.show(e);
            }
        });
    }

    @OnClick({R.id.search})
    public void onClick() {
        // Tapping the search bar opens SearchActivity.
        intent = new Intent(getContext(), SearchActivity.class);
        startActivity(intent);

    }
}
