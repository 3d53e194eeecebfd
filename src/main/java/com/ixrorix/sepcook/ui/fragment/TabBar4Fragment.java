/*
 * Shows the stored nickname and user id, and opens MyLoveActivity or SetActivity from the profile
 * rows. onCreateView binds the views with ButterKnife before initData reads nickname and userId
 * from SPUtil. onClick handles the three bound rows by view id.
 */
package com.ixrorix.sepcook.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrorix.sepcook.R;
import com.ixrorix.sepcook.ui.activity.tabbar4.MyLoveActivity;
import com.ixrorix.sepcook.ui.activity.tabbar4.SetActivity;
import com.ixrorix.sepcook.utils.SPUtil;

public class TabBar4Fragment extends Fragment  {


    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_id)
    TextView userId;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.ll_set)
    LinearLayout llSet;

    private Intent intent;
    private Unbinder unbinder;
    @BindView(R.id.ll_share)
    LinearLayout llShare;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tabbar4,
                container, false);
        //设置状态栏文字颜色及图标为深色
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Binding must come before initData, which writes to userName and userId.
        unbinder= ButterKnife.bind(this,view);

        initData();
        return view;
    }

    /**
     * 初始化控件
     */
    public void initData(){
        // The values are read only when the view is created, so changes saved elsewhere appear
        // only after the view is rebuilt. The id line is shown with an "id:" prefix.
        userName.setText(SPUtil.getInstance(getContext()).getString("nickname"));
        userId.setText("id:" + SPUtil.getInstance(getContext()).getString("userId"));

    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }


    /**
     * One handler serves all three rows and picks the action by view id. ll_menu starts
     * MyLoveActivity and ll_set starts SetActivity, each reusing the intent field.
     */
    @OnClick({R.id.ll_menu, R.id.ll_set, R.id.ll_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_menu:
                intent = new Intent(getContext(),MyLoveActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_set:
                intent = new Intent(getContext(),SetActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_share:
                break;
        }
    }
}
