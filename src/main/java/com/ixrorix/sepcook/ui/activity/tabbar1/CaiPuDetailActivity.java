/*
 * Shows one recipe chosen by the integer "id" intent extra and lets the user like or unlike it.
 * After onCreate binds the views, initData gives the three lists their layout managers and the
 * step and suggestion adapters. It then sends three requests keyed by that id: caipuDetail fills
 * the picture, name, tag, ingredients and steps; isLike sets isFlag and the heart icon; guessLike
 * fills the two-column suggestion grid. onClick flips isFlag when the heart is tapped and calls
 * saveLike, whose refusal branch restores both. A tapped suggestion opens another instance of this
 * activity with the suggested id.
 */
package com.ixrorix.sepcook.ui.activity.tabbar1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.ixrorix.sepcook.R;
import com.ixrorix.sepcook.adapter.LiveListAdapter;
import com.ixrorix.sepcook.adapter.MetarialAdapter;
import com.ixrorix.sepcook.adapter.StepAdapter;
import com.ixrorix.sepcook.bean.BaseBean;
import com.ixrorix.sepcook.bean.IslikeBean;
import com.ixrorix.sepcook.bean.LiveBean;
import com.ixrorix.sepcook.bean.cpdetail.CpDetailItemBean;
import com.ixrorix.sepcook.bean.cpitem.CpDetailBean;
import com.ixrorix.sepcook.bean.cpitem.MaterialBean;
import com.ixrorix.sepcook.bean.cpitem.ProcessBean;
import com.ixrorix.sepcook.tools.HpptConnect;
import com.ixrorix.sepcook.tools.Interface;
import com.ixrorix.sepcook.ui.base.BaseActivity;
import com.ixrorix.sepcook.utils.JsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CaiPuDetailActivity extends BaseActivity {
    @BindView(R.id.head_text_title)
    TextView headTextTitle;
    @BindView(R.id.head_img_left)
    ImageView headImgLeft;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_love)
    ImageView ivLove;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_love)
    TextView tvLove;
    @BindView(R.id.yongtu_list)
    RecyclerView yongtuList;
    @BindView(R.id.step_list)
    RecyclerView stepList;
    @BindView(R.id.all)
    LinearLayout all;
    @BindView(R.id.hot_list)
    RecyclerView hotList;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.step_box)
    LinearLayout stepBox;
    /**
     * Rebuilt rather than reused each time the ingredient list is shown, once in the detail
     * response and again when the "all" row is tapped, each time with a new count argument.
     */
    private MetarialAdapter metarialAdapter;
    private StepAdapter stepAdapter;
    private LiveListAdapter liveListAdapter;
    /**
     * Recipe id read from the intent, 0 when the extra is absent. It becomes the id query
     * parameter of the detail GET and the caipuId field of the three POST bodies.
     */
    private int id;
    /**
     * True while the heart is shown as liked. It starts false and becomes true only from isLike's
     * answer or a tap, and onClick uses it to choose type 0 or 1 for saveLike.
     */
    private boolean isFlag;
    /**
     * Full ingredient list from the last detail answer that had one; it stays null if no answer
     * had ingredients, and the "all" tap uses its size as the count.
     */
    private List<MaterialBean> metarialItemListBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cai_pu_detail);
        //初始化ButterKnife框架的（绑定当前activity）
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Adapters and layout managers are set up before the three requests at the end, because the
     * response callbacks call setData on stepAdapter and liveListAdapter.
     */
    public void initData() {
        id = getIntent().getIntExtra("id", 0);
        // Each layout manager here overrides canScrollVertically to return false, so none of the
        // three RecyclerViews scrolls vertically by itself; the hot list lays its items out two
        // per row.
        GridLayoutManager gridManager = new GridLayoutManager(getApplicationContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        hotList.setLayoutManager(gridManager);
        // The listener ignores type and flag and starts a fresh detail screen for the tapped
        // item's id, leaving this one on the back stack.
        liveListAdapter = new LiveListAdapter(getApplicationContext(), new LiveListAdapter.OnBpItemClickListener() {
            @Override
            public void OnBpItemClickListener(LiveBean.DataBean infoBean, String type, boolean flag) {
                Intent intent = new Intent(getApplicationContext(), CaiPuDetailActivity.class);
                intent.putExtra("id", infoBean.getId());
                startActivity(intent);
            }
        });
        //去加载图片
        hotList.setOnScrollListener(new RecyclerView.OnScrollListener() {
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
        hotList.setAdapter(liveListAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        yongtuList.setLayoutManager(manager);
        LinearLayoutManager manager1 = new LinearLayoutManager(getApplicationContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        stepList.setLayoutManager(manager1);
        // Step clicks are accepted but have no effect.
        stepAdapter = new StepAdapter(getApplicationContext(), new StepAdapter.OnBpItemClickListener() {
            @Override
            public void OnBpItemClickListener(ProcessBean infoBean, String type, boolean flag) {

            }
        });
        stepList.setAdapter(stepAdapter);
        //获取菜谱详情的数据
        caipuDetail();
        // Each of the three callbacks writes different fields and views, so the order in which
        // their answers arrive does not change the result.
        isLike();
        guessLike();
    }

    /**
     * Bound to four views by the binding class; the view id decides the action, and the share icon
     * does nothing.
     */
    @OnClick({R.id.head_img_left, R.id.iv_love, R.id.iv_share, R.id.all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            case R.id.iv_love:
                // Leaving the liked state posts type 1 and entering it posts type 0; the icon
                // changes at once, before the server replies, and changes back if it refuses.
                if (isFlag == true) {
                    isFlag = false;
                    Glide.with(getApplicationContext()).load(R.mipmap.not_love).into(ivLove);
                    saveLike(1);
                } else {
                    isFlag = true;
                    Glide.with(getApplicationContext()).load(R.mipmap.my_icon1).into(ivLove);
                    saveLike(0);
                }
                break;
            case R.id.iv_share:
                break;
            // Expanding: the row hides itself and the adapter is rebuilt with the full list size
            // as its count, so with 12 ingredients the count goes from 7 to 12. The code makes
            // this row visible only in the more-than-seven branch of caipuDetail.
            case R.id.all:
                all.setVisibility(View.GONE);
                metarialAdapter = new MetarialAdapter(getApplicationContext(), new MetarialAdapter.OnBpItemClickListener() {
                    @Override
                    public void OnBpItemClickListener(MaterialBean infoBean, String type, boolean flag) {

                    }
                }, metarialItemListBeans.size());
                yongtuList.setAdapter(metarialAdapter);
                metarialAdapter.setData(metarialItemListBeans);
                break;
        }
    }

    public void caipuDetail() {
        // For id 42 the request is Interface.caipuDetail followed by "?id=42".
        String url = "?id=" + id;
        HpptConnect.getInstance().newGet(getApplicationContext(), Interface.caipuDetail + url, new HpptConnect.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                CpDetailItemBean cpItemBean = JsonUtil.parse((String) result, CpDetailItemBean.class);
                // Status 0 is the only success case; any other status is dropped without a
                // message.
                if (cpItemBean.getStatus() == 0) {
                    CpDetailBean resultBean = cpItemBean.getResult();
                    Glide.with(getApplicationContext()).load(resultBean.getPic()).into(ivBg);
                    tvName.setText(resultBean.getName());
                    tvLove.setText(resultBean.getTag());
                    // With a null or empty ingredient list nothing here runs, so the ingredient
                    // adapter and the "all" row stay as they were. With 10 ingredients the count
                    // is 7 and the "all" row is visible; with 5 ingredients the count is 5 and the
                    // row is hidden.
                    if (resultBean.getMaterial() != null && resultBean.getMaterial().size() > 0) {
                        metarialItemListBeans = resultBean.getMaterial();
                        if (resultBean.getMaterial().size() > 7) {
                            all.setVisibility(View.VISIBLE);
                            metarialAdapter = new MetarialAdapter(getApplicationContext(), new MetarialAdapter.OnBpItemClickListener() {
                                @Override
                                public void OnBpItemClickListener(MaterialBean infoBean, String type, boolean flag) {

                                }
                            }, 7);
                            yongtuList.setAdapter(metarialAdapter);
                            metarialAdapter.setData(metarialItemListBeans);
                        } else {
                            all.setVisibility(View.GONE);
                            metarialAdapter = new MetarialAdapter(getApplicationContext(), new MetarialAdapter.OnBpItemClickListener() {
                                @Override
                                public void OnBpItemClickListener(MaterialBean infoBean, String type, boolean flag) {

                                }
                            }, metarialItemListBeans.size());
                            yongtuList.setAdapter(metarialAdapter);
                            metarialAdapter.setData(metarialItemListBeans);
                        }
                    }
                    // Steps are set whatever the ingredient branch did, passing the process list
                    // exactly as returned.
                    stepAdapter.setData(resultBean.getProcess());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    public void guessLike() {
        // Message 1 to the main handler is paired with loadingDialog.dismiss() in both callbacks
        // below, so both success and failure close the dialog.
        getMainHandler().sendEmptyMessage(1);
        JSONObject obj = new JSONObject();
        try {
            obj.put("caipuId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HpptConnect.getInstance().newPost(getApplicationContext(), Interface.guessLike, obj, new HpptConnect.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                loadingDialog.dismiss();
                LiveBean liveBean = JsonUtil.parse((String) result, LiveBean.class);
                // Code "1000" means success for this endpoint; a null or empty data list leaves
                // the previous suggestions in place.
                if (liveBean.getCode().equals("1000")) {
                    List<LiveBean.DataBean> data = liveBean.getData();
                    if (data != null && data.size() > 0) {
                        liveListAdapter.setData(data);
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

    //查询这个菜谱是否收藏
    public void isLike() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("caipuId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HpptConnect.getInstance().newPost(getApplicationContext(), Interface.isLike, obj, new HpptConnect.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                IslikeBean islikeBean = JsonUtil.parse((String) result, IslikeBean.class);
                if (islikeBean.getCode().equals("1000")) {
                    // A true flag is copied into isFlag and shows the filled heart. A false flag
                    // changes only the icon and leaves isFlag as it was, which is false unless the
                    // user tapped before the answer arrived.
                    boolean flag = islikeBean.getData().isFlag();
                    if (flag == true) {
                        isFlag = islikeBean.getData().isFlag();
                        Glide.with(getApplicationContext()).load(R.mipmap.my_icon1).into(ivLove);
                    } else {
                        Glide.with(getApplicationContext()).load(R.mipmap.not_love).into(ivLove);
                    }

                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    //收藏/取消菜谱
    public void saveLike(int type) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("caipuId", id);
            obj.put("type", "" + type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HpptConnect.getInstance().newPost(getApplicationContext(), Interface.saveLike, obj, new HpptConnect.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                BaseBean baseBean = JsonUtil.parse((String) result, BaseBean.class);
                // On code "1000" nothing changes, since onClick has already set isFlag and the
                // icon.
                if (baseBean.getCode().equals("1000")) {

                } else {
                    // Refused: the heart goes back to the state the server still holds.
                    isFlag = type == 1;
                    Glide.with(getApplicationContext()).load(isFlag ? R.mipmap.my_icon1 : R.mipmap.not_love).into(ivLove);
                    ToastUtils.show(baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed request only shows the message; isFlag and the heart keep the state the
                // tap gave them.
                ToastUtils.show(msg);
            }
        });
    }
}
