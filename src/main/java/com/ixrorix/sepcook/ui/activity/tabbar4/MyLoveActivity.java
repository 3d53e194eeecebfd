/*
 * Shows the user's liked recipes. onCreate binds the views and calls initData, which titles the
 * header and sets up a vertical list. Tapping a row opens CaiPuDetailActivity with that recipe's
 * id, and initData then requests the list once. likeList shows the loading dialog and posts an
 * empty JSON body to the like-list endpoint. On an answer it dismisses the dialog and either fills
 * the adapter or toasts the message.
 */
package com.ixrorix.sepcook.ui.activity.tabbar4;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.ixrorix.sepcook.R;
import com.ixrorix.sepcook.adapter.LikeListAdapter;
import com.ixrorix.sepcook.bean.LikeBean;
import com.ixrorix.sepcook.tools.HpptConnect;
import com.ixrorix.sepcook.tools.Interface;
import com.ixrorix.sepcook.ui.activity.tabbar1.CaiPuDetailActivity;
import com.ixrorix.sepcook.ui.base.BaseActivity;
import com.ixrorix.sepcook.utils.JsonUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: the logged-in user's liked recipes, loaded once when the screen opens; a row opens its
 * detail screen.
 */
public class MyLoveActivity extends BaseActivity {

    @BindView(R.id.head_img_left)
    ImageView headImgLeft;
    @BindView(R.id.head_text_title)
    TextView headTextTitle;
    @BindView(R.id.list)
    RecyclerView list;
    private LikeListAdapter likeListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_love);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        headTextTitle.setText("我的收藏");
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(manager);
        // Only the id of the tapped entry is used; type and check are ignored.
        likeListAdapter = new LikeListAdapter(getApplicationContext(), new LikeListAdapter.OnBpItemClickListener() {
            @Override
            public void OnBpItemClickListener(LikeBean.DataBean.ListBean infoBean, String type, boolean check) {
                intent = new Intent(getApplicationContext(), CaiPuDetailActivity.class);
                intent.putExtra("id", infoBean.getId());
                startActivity(intent);
            }
        });
        list.setAdapter(likeListAdapter);
        // Called after the adapter is set, so the answer always has an adapter to fill.
        likeList();
    }

    @OnClick(R.id.head_img_left)
    public void onClick() {
        finish();
    }

    /**
     * The token header names the user; without a login the server answers a message, shown as a
     * toast.
     */
    public void likeList() {
        // Queues message 1, so BaseActivity's handler shows the loading dialog on the main looper.
        getMainHandler().sendEmptyMessage(1);
        HpptConnect.getInstance().newPost(getApplicationContext(), Interface.likeList, new JSONObject(), new HpptConnect.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                loadingDialog.dismiss();
                LikeBean likeBean = JsonUtil.parse((String) result, LikeBean.class);
                // Code "1000" marks success; any other code goes to the toast branch.
                if (likeBean.getCode().equals("1000")) {
                    // A null data block or list becomes an empty list, passed with the same "yes"
                    // mode as a search, so an empty answer replaces what was shown.
                    List<LikeBean.DataBean.ListBean> data = likeBean.getData() == null ? null : likeBean.getData().getList();
                    if (data == null) {
                        data = new ArrayList<>();
                    }
                    likeListAdapter.setData(data, "yes");
                } else {
                    ToastUtils.show(likeBean.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Both outcomes dismiss the dialog, so it does not stay up after a failed request.
                loadingDialog.dismiss();
                ToastUtils.show(msg);
            }
        });
    }
}
