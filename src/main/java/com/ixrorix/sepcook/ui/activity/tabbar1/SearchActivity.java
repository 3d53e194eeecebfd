/*
 * Runs the recipe search screen. initData sets up a vertical list whose adapter opens
 * CaiPuDetailActivity with the tapped recipe's id. The search button reads the trimmed keyword and
 * calls search. search shows the loading dialog through the base class's handler and sends the
 * keyword to the search endpoint through HpptConnect. On an answer it dismisses the dialog and
 * either fills the adapter or toasts the server's or the failure's message; the intent and
 * loadingDialog fields come from BaseActivity.
 */
package com.ixrorix.sepcook.ui.activity.tabbar1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.ixrorix.sepcook.R;
import com.ixrorix.sepcook.adapter.CaipuListAdapter;
import com.ixrorix.sepcook.bean.cpitem.CpDetailBean;
import com.ixrorix.sepcook.bean.cpitem.CpItemRootBean;
import com.ixrorix.sepcook.tools.HpptConnect;
import com.ixrorix.sepcook.tools.Interface;
import com.ixrorix.sepcook.ui.base.BaseActivity;
import com.ixrorix.sepcook.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索: searches the recipes whose name holds the keyword; each search replaces the shown
 * results, and a row opens its detail screen.
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.head_img_left)
    ImageView headImgLeft;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.list)
    RecyclerView list;
    private CaipuListAdapter caipuListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(manager);
        // The callback's type and flag arguments are ignored; only the recipe id is passed on.
        caipuListAdapter = new CaipuListAdapter(getApplicationContext(), new CaipuListAdapter.OnBpItemClickListener() {
            @Override
            public void OnBpItemClickListener(CpDetailBean infoBean, String type, boolean flag) {
                intent = new Intent(getApplicationContext(), CaiPuDetailActivity.class);
                intent.putExtra("id", infoBean.getId());
                startActivity(intent);
            }
        });
        list.setAdapter(caipuListAdapter);
    }

    @OnClick({R.id.head_img_left, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            case R.id.tv_search:
                // A keyword made only of spaces trims to "" and is refused with a toast, so no
                // request is made.
                String keyword = etSearch.getText().toString().trim();
                if (keyword.equals("")) {
                    ToastUtils.show("请输入关键字");
                    return;
                }
                search(keyword);
                break;
        }
    }

    public void search(String keyword) {
        JSONObject jsonObject = new JSONObject();
        try {
            // With a literal name and a String value, put does not throw here; the catch only
            // logs.
            jsonObject.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Message 1 is queued to the main looper and shows the loading dialog when handled; both
        // callbacks below dismiss it.
        getMainHandler().sendEmptyMessage(1);
        HpptConnect.getInstance().newGet(getApplicationContext(), Interface.search, jsonObject, new HpptConnect.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                loadingDialog.dismiss();
                // The raw response is parsed as a JSON string, and status 0 marks success.
                CpItemRootBean cpItemRootBean = JsonUtil.parse((String) result, CpItemRootBean.class);
                if (cpItemRootBean.getStatus() == 0) {
                    // A missing result or list becomes an empty list, so setData always gets a
                    // list and the size check below never meets null.
                    List<CpDetailBean> data = cpItemRootBean.getResult() == null ? null : cpItemRootBean.getResult().getList();
                    if (data == null) {
                        data = new ArrayList<>();
                    }
                    // Always "yes": a new search replaces the old results, an empty one too.
                    caipuListAdapter.setData(data, "yes");
                    if (data.size() == 0) {
                        ToastUtils.show("没有找到相关菜谱");
                    }
                } else {
                    ToastUtils.show(cpItemRootBean.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                loadingDialog.dismiss();
                // msg comes from HpptConnect and is shown as is.
                ToastUtils.show(msg);
            }
        });
    }
}
