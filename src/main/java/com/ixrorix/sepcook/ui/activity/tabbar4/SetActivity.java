/*
 * onCreate binds the views and sets the header title. onClick routes by view id either to finish()
 * or to logout(). logout blanks five stored user values through SPUtil, calls
 * ActivityManager.exit(), and then starts LoginActivity.
 */
package com.ixrorix.sepcook.ui.activity.tabbar4;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrorix.sepcook.R;
import com.ixrorix.sepcook.ui.activity.LoginActivity;
import com.ixrorix.sepcook.ui.base.BaseActivity;
import com.ixrorix.sepcook.utils.ActivityManager;
import com.ixrorix.sepcook.utils.SPUtil;

/**
 * 设置: holds the log-out row.
 */
public class SetActivity extends BaseActivity {

    @BindView(R.id.head_img_left)
    ImageView headImgLeft;
    @BindView(R.id.head_text_title)
    TextView headTextTitle;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        headTextTitle.setText("设置");
    }

    @OnClick({R.id.head_img_left, R.id.tv_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            case R.id.tv_logout:
                logout();
                break;
        }
    }

    /**
     * Empties the stored login, closes every open screen and opens the login screen. "first" and
     * "agree" are kept, so the agreement is not asked again.
     */
    private void logout() {
        SPUtil spUtil = SPUtil.getInstance(getApplicationContext());
        // The keys are set to empty strings rather than removed, so code that reads them must
        // treat "" as logged out.
        spUtil.put("token", "");
        spUtil.put("username", "");
        spUtil.put("nickname", "");
        spUtil.put("phone", "");
        spUtil.put("userId", "");
        ActivityManager.exit();
        // The login screen is started only after exit(), from this activity's context.
        intent = new Intent(SetActivity.this, LoginActivity.class);
        startActivity(intent);
    }
}
