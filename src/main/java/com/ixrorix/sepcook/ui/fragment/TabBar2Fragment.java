/*
 * Shows three horizontal recipe strips, each filled by its own POST request and adapter, and opens
 * a recipe's detail screen when an item is tapped. onCreateView inflates the layout, binds the
 * three RecyclerViews with ButterKnife and then calls initData. initData gives each strip a layout
 * manager, an adapter with a click handler and a scroll listener, and only then starts the three
 * requests. caipuListByType1 and caipuListByType2 query the same endpoint by typeCode and fill the
 * first and second strips, while caipuListByType3 queries a separate endpoint by fixTypeCode and
 * fills the third. Every request sends page p, which stays 1 here, with a page size of 100.
 */
package com.ixrorix.sepcook.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.ixrorix.sepcook.R;
import com.ixrorix.sepcook.adapter.HomeMenuList1Adapter;
import com.ixrorix.sepcook.adapter.HomeMenuList2Adapter;
import com.ixrorix.sepcook.adapter.HomeMenuListAdapter;
import com.ixrorix.sepcook.bean.CaiPuFragmentBean;
import com.ixrorix.sepcook.tools.HpptConnect;
import com.ixrorix.sepcook.tools.Interface;
import com.ixrorix.sepcook.ui.activity.tabbar1.CaiPuDetailActivity;
import com.ixrorix.sepcook.utils.JsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TabBar2Fragment extends Fragment  {

    /**
     * Bound in onCreateView and released in onDestroyView. list shows the typeCode "jiachangcai"
     * results, list1 the "chuancai" results and list2 the fixTypeCode "shiliao" results.
     */
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;

    /**
     * Page number sent as pagenum and handed to each adapter's setData. Nothing in this class
     * changes it, so every request asks for page 1.
     */
    private int p = 1;
    private Intent intent;
    /**
     * Each adapter belongs to exactly one strip. It is created in initData and later written to
     * from that strip's network callback.
     */
    private HomeMenuListAdapter homeMenuListAdapter;
    private HomeMenuList1Adapter homeMenuListAdapter1;
    private HomeMenuList2Adapter homeMenuListAdapter2;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_tabbar2,
                container, false);
        //设置状态栏文字颜色及图标为深色
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Binding must come before initData, which reads list, list1 and list2. The returned
        // Unbinder is kept so onDestroyView can clear those references.
        unbinder= ButterKnife.bind(this,view);

        initData();
        return view;
    }

    /**
     * 初始化控件
     */
    public void initData(){
        // The strip is laid out horizontally, and this override also returns false for vertical
        // scrolling, so the manager never scrolls vertically.
        LinearLayoutManager manager = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        list.setLayoutManager(manager);
        // A tap opens CaiPuDetailActivity with the tapped item's id as the "id" extra; the type
        // and boolean arguments are ignored. list1 and list2 handle taps the same way.
        homeMenuListAdapter = new HomeMenuListAdapter(getContext(), new HomeMenuListAdapter.OnBpItemClickListener() {
            @Override
            public void OnBpItemClickListener(CaiPuFragmentBean.DataBean.ListBean infoBean, String type, boolean b) {
                Intent intent = new Intent(getContext(),CaiPuDetailActivity.class);
                intent.putExtra("id",infoBean.getId());
                startActivity(intent);
            }
        });
        // Pauses Glide image loads while the strip is dragged or flinging and resumes them once it
        // is idle, so images are not fetched for items that only pass by. getContext() is null
        // once the fragment is detached, so the Glide call is skipped then, and any exception it
        // throws is only printed.
        list.setOnScrollListener(new RecyclerView.OnScrollListener() {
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
        // The adapter is attached after the layout manager and scroll listener are set. It stays
        // empty until the matching request's callback calls setData.
        list.setAdapter(homeMenuListAdapter);

        LinearLayoutManager manager1 = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        list1.setLayoutManager(manager1);
        homeMenuListAdapter1 = new HomeMenuList1Adapter(getContext(), new HomeMenuList1Adapter.OnBpItemClickListener() {
            @Override
            public void OnBpItemClickListener(CaiPuFragmentBean.DataBean.ListBean infoBean, String type, boolean b) {
                Intent intent = new Intent(getContext(),CaiPuDetailActivity.class);
                intent.putExtra("id",infoBean.getId());
                startActivity(intent);
            }
        });
        list1.setOnScrollListener(new RecyclerView.OnScrollListener() {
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
        list1.setAdapter(homeMenuListAdapter1);


        LinearLayoutManager manager2 = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        list2.setLayoutManager(manager2);
        homeMenuListAdapter2 = new HomeMenuList2Adapter(getContext(), new HomeMenuList2Adapter.OnBpItemClickListener() {
            @Override
            public void OnBpItemClickListener(CaiPuFragmentBean.DataBean.ListBean infoBean, String type, boolean b) {
                Intent intent = new Intent(getContext(),CaiPuDetailActivity.class);
                intent.putExtra("id",infoBean.getId());
                startActivity(intent);
            }
        });
        list2.setOnScrollListener(new RecyclerView.OnScrollListener() {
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
        list2.setAdapter(homeMenuListAdapter2);

        // The requests start only after all three adapters exist, because each success callback
        // writes to one of them. Each callback touches only its own adapter, so the requests need
        // no ordering among themselves.
        caipuListByType1("jiachangcai");
        caipuListByType2("chuancai");
        caipuListByType3("shiliao");




    }

    @Override
    public void onDestroyView() {
        // Unbinding before super clears the ButterKnife view fields when the view is torn down,
        // since the fragment itself can outlive its view.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * 获取菜谱列表
     */
    public void caipuListByType1(String type){
        // Example body: {"pagenum":"1","pagesize":"100","typeCode":"jiachangcai"}, with every
        // value sent as a string. A JSONException from put is only printed, so the request still
        // goes out with whatever fields were added.
        JSONObject object = new JSONObject();
        try {
            object.put("pagenum",p+"");
            object.put("pagesize","100");
            object.put("typeCode",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts the body to Interface.caipuListByType. The response arrives as an Object and is
        // cast to String before parsing. A failure shows the error text as a toast.
        HpptConnect.getInstance().newPost(getContext(), Interface.caipuListByType,object, new HpptConnect.OnResponseListener() {
            @Override
            public void onSuccess(Object response) {
                CaiPuFragmentBean bean = JsonUtil.parse((String) response, CaiPuFragmentBean.class);
                // Only code "1000" counts as success. Any other code, or a null or empty list,
                // leaves the first strip unchanged.
                if (bean.getCode().equals("1000")){

                    List<CaiPuFragmentBean.DataBean.ListBean> list = bean.getData().getList();
                    if (list != null && list.size() > 0){


                        homeMenuListAdapter.setData(list,p);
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
     * 获取菜谱列表
     */
    public void caipuListByType3(String type){
        // Works like caipuListByType1, except that the key is fixTypeCode and the endpoint is
        // Interface.caipuListByFixType. initData calls it with "shiliao", and its results go to
        // list2 through homeMenuListAdapter2.
        JSONObject object = new JSONObject();
        try {
            object.put("pagenum",p+"");
            object.put("pagesize","100");
            object.put("fixTypeCode",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HpptConnect.getInstance().newPost(getContext(), Interface.caipuListByFixType,object, new HpptConnect.OnResponseListener() {
            @Override
            public void onSuccess(Object response) {
                CaiPuFragmentBean bean = JsonUtil.parse((String) response, CaiPuFragmentBean.class);
                if (bean.getCode().equals("1000")){

                    List<CaiPuFragmentBean.DataBean.ListBean> list = bean.getData().getList();
                    if (list != null && list.size() > 0){


                        homeMenuListAdapter2.setData(list,p);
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
     * 获取菜谱列表
     */
    public void caipuListByType2(String type){
        // Uses the same endpoint and body keys as caipuListByType1, but its results go to the
        // second strip through homeMenuListAdapter1. initData calls it with "chuancai".
        JSONObject object = new JSONObject();
        try {
            object.put("pagenum",p+"");
            object.put("pagesize","100");
            object.put("typeCode",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HpptConnect.getInstance().newPost(getContext(), Interface.caipuListByType,object, new HpptConnect.OnResponseListener() {
            @Override
            public void onSuccess(Object response) {
                CaiPuFragmentBean bean = JsonUtil.parse((String) response, CaiPuFragmentBean.class);
                if (bean.getCode().equals("1000")){

                    List<CaiPuFragmentBean.DataBean.ListBean> list = bean.getData().getList();
                    if (list != null && list.size() > 0){


                        homeMenuListAdapter1.setData(list,p);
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
