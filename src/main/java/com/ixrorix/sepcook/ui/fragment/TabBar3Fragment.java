/*
 * Shows a category list and the recipes of the selected category, with pull-to-refresh and
 * load-more. initData builds the categories from a JSON string held in code and wires the category
 * tap, the refresh header and the load-more footer to caipuListByClass. It then loads the default
 * category at page 1. caipuListByClass sends a GET with classid, start and num in the query
 * string, fills liveList3 and records the result's total in totalPage. The fields type, p and
 * totalPage are shared by the tap, refresh and load-more listeners and by that response callback.
 */
package com.ixrorix.sepcook.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.ixrorix.sepcook.R;
import com.ixrorix.sepcook.adapter.AllTypeAdapter;
import com.ixrorix.sepcook.adapter.FenLeiAdapter;
import com.ixrorix.sepcook.adapter.HomeMenuList2Adapter;
import com.ixrorix.sepcook.adapter.MenuListAdapter;
import com.ixrorix.sepcook.bean.AllTypeBean;
import com.ixrorix.sepcook.bean.CaiPuFragmentBean;
import com.ixrorix.sepcook.bean.FenLeiBean;
import com.ixrorix.sepcook.bean.cpitem.CpDetailBean;
import com.ixrorix.sepcook.bean.cpitem.CpItemRootBean;
import com.ixrorix.sepcook.tools.HpptConnect;
import com.ixrorix.sepcook.tools.Interface;
import com.ixrorix.sepcook.ui.activity.tabbar1.CaiPuDetailActivity;
import com.ixrorix.sepcook.ui.activity.tabbar1.SearchActivity;
import com.ixrorix.sepcook.utils.JsonUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.json.JSONObject;

public class TabBar3Fragment extends Fragment  {


    /**
     * Category list; a tap here chooses the classid whose recipes liveList3 shows.
     */
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * liveList1 and liveList2 are hidden in initData and again on every category tap, so liveList3
     * is the only result list that stays visible.
     */
    @BindView(R.id.live_list1)
    RecyclerView liveList1;
    @BindView(R.id.live_list2)
    RecyclerView liveList2;
    @BindView(R.id.live_list3)
    RecyclerView liveList3;
    /**
     * Supplies the pull-down and pull-up gestures that call caipuListByClass.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.search)
    LinearLayout search;


    /**
     * Current page used for load-more. Pull-to-refresh and a tapped category set it back to 1.
     */
    private int p = 1;
    private Intent intent;
    private HomeMenuList2Adapter homeMenuListAdapter2;
    private MenuListAdapter menuListAdapter;
    private FenLeiAdapter fenLeiAdapter;
    private AllTypeAdapter allTypeAdapter;
    private int position = 0;
    /**
     * Classid sent with every request. It starts equal to the first built-in category's type and
     * is replaced on each category tap.
     */
    private String type = "223";
    private Unbinder unbinder;
    /**
     * Set from the result's total on each successful response, before the list is checked, so an
     * empty page still updates it. It stays 0 until the first success.
     */
    private int totalPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tabbar3,
                container, false);
        //设置状态栏文字颜色及图标为深色
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        unbinder= ButterKnife.bind(this,view);
        initData();
        return view;
    }

    /**
     * 初始化控件
     */
    public void initData(){
        // Unlike the other lists here, liveList3 keeps vertical scrolling and holds the recipes of
        // the current category.
        LinearLayoutManager manager3 = new LinearLayoutManager(getContext());
        manager3.setOrientation(LinearLayoutManager.VERTICAL);
        liveList3.setLayoutManager(manager3);
        // A tap opens CaiPuDetailActivity with the recipe's id as the "id" extra.
        menuListAdapter = new MenuListAdapter(getContext(), new MenuListAdapter.OnBpItemClickListener() {
            @Override
            public void OnBpItemClickListener(CpDetailBean infoBean, String type, boolean b) {
                Intent intent = new Intent(getContext(),CaiPuDetailActivity.class);
                intent.putExtra("id",infoBean.getId());
                startActivity(intent);
            }
        });
        // Pauses Glide requests during drag and fling and resumes them when idle, skipping the
        // call when the fragment has no context. liveList1 has the same listener.
        liveList3.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                    {
                        try {
                            if (getContext()!=null){

                                Glide.with(getContext()).resumeRequests();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }


                    case RecyclerView.SCROLL_STATE_DRAGGING: // 拉动
                    case RecyclerView.SCROLL_STATE_SETTLING: {   // 惯性滚动

                        try {
                            if (getContext()!=null){

                                Glide.with(getContext()).pauseRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }

                }

            }
        });
        liveList3.setAdapter(menuListAdapter);

        //key类目
        LinearLayoutManager manager = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // The category list is laid out vertically, and vertical scrolling is turned off so the
        // list does not scroll by itself.
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(manager);
        fenLeiAdapter = new FenLeiAdapter(getContext(), new FenLeiAdapter.OnBpItemClickListener() {
            @Override
            public void OnBpItemClickListener(FenLeiBean.DataBean infoBean, int position, boolean b) {
                // The tapped category becomes the current one for later refresh and load-more
                // calls, and is fetched again from page 1.
                type = infoBean.getType();
                liveList1.setVisibility(View.GONE);
                liveList2.setVisibility(View.GONE);
                liveList3.setVisibility(View.VISIBLE);

                p = 1;
                caipuListByClass(p,type);
            }
        });
        list.setAdapter(fenLeiAdapter);

        // Categories come from this JSON literal rather than from a request. Each entry's type is
        // the value a tap passes as classid, and the first entry's type matches the initial value
        // of type.
        FenLeiBean bean = JsonUtil.parseJSON("{\n" +
                "    \"data\":[\n" +
                "        {\n" +
                "            \"name\":\"中国菜系\",\n" +
                "            \"type\":\"223\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\":\"人气菜谱\",\n" +
                "            \"type\":\"213\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\":\"各地小吃\",\n" +
                "            \"type\":\"269\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\":\"推荐菜谱\",\n" +
                "            \"type\":\"2\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\":\"各色菜品\",\n" +
                "            \"type\":\"301\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\":\"健康保健\",\n" +
                "            \"type\":\"144\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\":\"万般烹调\",\n" +
                "            \"type\":\"113\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\":\"加工工艺\",\n" +
                "            \"type\":\"390\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\":\"体质美食\",\n" +
                "            \"type\":\"213\"\n" +
                "        }\n" +
                "    ]\n" +
                "}",FenLeiBean.class);
        fenLeiAdapter.setData(bean.getData());

        //推荐菜谱
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        liveList1.setLayoutManager(manager1);
        homeMenuListAdapter2 = new HomeMenuList2Adapter(getContext(), new HomeMenuList2Adapter.OnBpItemClickListener() {
            @Override
            public void OnBpItemClickListener(CaiPuFragmentBean.DataBean.ListBean infoBean, String type, boolean b) {
            }
        });
        liveList1.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                    {
                        try {
                            if (getContext()!=null){

                                Glide.with(getContext()).resumeRequests();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }


                    case RecyclerView.SCROLL_STATE_DRAGGING: // 拉动
                    case RecyclerView.SCROLL_STATE_SETTLING: {   // 惯性滚动

                        try {
                            if (getContext()!=null){

                                Glide.with(getContext()).pauseRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }

                }

            }
        });
        liveList1.setAdapter(homeMenuListAdapter2);

        // Four columns, with vertical scrolling turned off.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4) {//初始化manager
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        liveList2.setLayoutManager(gridLayoutManager);
        allTypeAdapter = new AllTypeAdapter(getContext(), new AllTypeAdapter.OnBpItemClickListener() {
            @Override
            public void OnBpItemClickListener(AllTypeBean.DataBean infoBean, String type, boolean b) {

            }
        });
        liveList2.setAdapter(allTypeAdapter);



        // ClassicsHeader and ClassicsFooter give the refresh and load-more gestures their visible
        // indicators.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resets p so that a later load-more continues from page 2; the request passes 1
                // directly, which equals p at this point. The indicator is then closed by a 1000
                // ms timer, without waiting for the response.
                p = 1;
                caipuListByClass(1,type);
                    //结束刷新
                refreshlayout.finishRefresh(1000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves forward one page while below totalPage, otherwise requests totalPage
                // again. Example: with p=3 and totalPage=3, page 3 is fetched again. While
                // totalPage is still 0, page 1 is fetched again.
                p = p < totalPage ? p + 1 : Math.max(totalPage, 1);
                // finishLoadMore(1000) below likewise closes the footer after 1000 ms, whatever
                // the request's outcome.
                caipuListByClass(p,type);

                    //结束加载
                refreshLayout.finishLoadMore(1000);
            }
        });

        // Initial state: only the recipe list is shown, the same state a category tap sets.
        liveList1.setVisibility(View.GONE);
        liveList2.setVisibility(View.GONE);
        liveList3.setVisibility(View.VISIBLE);

        // The first load uses p = 1 and type "223".
        caipuListByClass(p,type);


    }

    @Override
    public void onDestroyView() {
        // Clears the bound view fields before the view is destroyed.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * ButterKnife routes taps on the search bar here, and the handler opens SearchActivity.
     */
    @OnClick(R.id.search)
    public void onClick() {
        intent = new Intent(getContext(), SearchActivity.class);
        startActivity(intent);
    }

    /**
     * 获取分类菜谱列表
     *
     * @param page
     */
    public void caipuListByClass(int page,String classId) {

        // Example: page 2 with classId "223" gives "?classid=223&start=2&num=20", which is
        // appended to Interface.hotCaipu. classId is concatenated as is, so it is expected to hold
        // no characters that need URL encoding; the built-in types are all digits.
        String url = "?classid=" + classId + "&start=" + page + "&num=20";

        // Uses the GET variant without a body, and the response string is parsed into
        // CpItemRootBean.
        HpptConnect.getInstance().newGet(getContext(), Interface.hotCaipu + url, new HpptConnect.OnResponseListener() {
            @Override
            public void onSuccess(Object response) {
                CpItemRootBean bean = JsonUtil.parse((String) response, CpItemRootBean.class);
                // Status 0 means success here, unlike the "1000" code check in caiputypeall. Any
                // other status leaves both totalPage and the list untouched.
                if (bean.getStatus() == 0) {
                    List<CpDetailBean> list = bean.getResult().getList();

                    totalPage = bean.getResult().getTotal();
                    if (list != null && list.size() > 0) {
                        // Passes the requested page rather than the field p, so each response is
                        // tagged with the page it asked for even if p has changed since.
                        menuListAdapter.setData(list, page);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.show(error);
            }
        });
    }

    /**
     * 获取菜类
     */
    public void caiputypeall() {

        // Sends an empty JSON object with the GET. On code "1000" with a non-empty list it fills
        // the four-column grid in liveList2; otherwise the grid is left as it is.
        JSONObject object = new JSONObject();


        HpptConnect.getInstance().newGet(getContext(), Interface.caiputypeall, object, new HpptConnect.OnResponseListener() {
            @Override
            public void onSuccess(Object response) {
                AllTypeBean bean = JsonUtil.parse((String) response, AllTypeBean.class);
                if (bean.getCode().equals("1000")) {

                    List<AllTypeBean.DataBean> list = bean.getData();
                    if (list != null && list.size() > 0) {
                        allTypeAdapter.setData(list);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.show(error);
            }
        });
    }



}
