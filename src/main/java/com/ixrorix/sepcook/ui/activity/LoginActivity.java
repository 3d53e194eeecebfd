/*
 * Lets the user sign in with a phone number and an SMS code. On creation, the agreement tick box
 * is restored from the stored "agree" preference. onClick routes each tap to one of four actions:
 * toggling that box, opening one of the two agreement pages in WebviewActivity, requesting a code,
 * or logging in. sendCode posts the phone number and, on a "1000" reply, starts a 90-second
 * countdown on the send button. login posts phone and code and, on "1000", saves the token and
 * profile fields in preferences before switching to MainActivity.
 */
package com.ixrorix.sepcook.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.ixrorix.sepcook.R;
import com.ixrorix.sepcook.bean.LoginBean;
import com.ixrorix.sepcook.bean.SendCodeBean;
import com.ixrorix.sepcook.tools.Constant;
import com.ixrorix.sepcook.tools.HpptConnect;
import com.ixrorix.sepcook.tools.Interface;
import com.ixrorix.sepcook.ui.base.BaseActivity;
import com.ixrorix.sepcook.utils.JsonUtil;
import com.ixrorix.sepcook.utils.SPUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {

    /**
     * Reused by each branch that starts another screen; it holds only the last Intent built.
     */
    private Intent intent;
    /**
     * Starts from the stored preference and flips on each tap of ivSelect; login is refused while
     * it is false.
     */
    private boolean isAgree;//是否同意协议
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tv_agree1)
    TextView tvAgree1;
    @BindView(R.id.tv_agree2)
    TextView tvAgree2;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Null until the first successful code request; each later successful request replaces it with
     * a new timer.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and initData uses ivSelect, so it must come after binding.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later onTick calls from touching tvMsg once the screen is gone; the
        // field is null when no code was ever sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void initData() {
        // The box is pre-ticked only when the stored value is exactly "yes", which login writes
        // after a successful sign-in; any other value leaves it unticked.
        if (SPUtil.getInstance(getApplicationContext()).getString("agree").equals("yes")) {
            isAgree = true;
            Glide.with(getApplicationContext()).load(R.mipmap.icon_selected).into(ivSelect);
        } else {
            isAgree = false;
            Glide.with(getApplicationContext()).load(R.mipmap.icon_select).into(ivSelect);
        }
    }

    @OnClick({R.id.iv_select, R.id.tv_agree1, R.id.tv_agree2, R.id.tv_login, R.id.tv_msg})
    public void onClick(View view) {
        // All five ids arrive here through the listeners set by the binding class.
        switch (view.getId()) {
            case R.id.iv_select:
                // Toggles the flag and swaps the icon together, so the image always mirrors
                // isAgree.
                if (isAgree) {
                    isAgree = false;
                    Glide.with(getApplicationContext()).load(R.mipmap.icon_select).into(ivSelect);
                } else {
                    isAgree = true;
                    Glide.with(getApplicationContext()).load(R.mipmap.icon_selected).into(ivSelect);
                }
                break;
            case R.id.tv_agree1:
                intent = new Intent(getApplicationContext(), WebviewActivity.class);
                intent.putExtra("title", "注册协议");
                intent.putExtra("url", Constant.ZHUCEXIEYI);
                startActivity(intent);
                break;
            case R.id.tv_agree2:
                intent = new Intent(getApplicationContext(), WebviewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", Constant.YINSIZHENGCE);
                startActivity(intent);
                break;
            case R.id.tv_msg:
                // Only an exactly empty field is rejected here; spaces are stripped later, when
                // the request body is built.
                if (etPhone.getText().toString().equals("")) {
                    ToastUtils.show("请输入手机号码");
                    return;
                }
                sendCode();
                break;
            case R.id.tv_login:
                if (etPhone.getText().toString().equals("")) {
                    ToastUtils.show("请输入手机号码");
                    return;
                }

                // Checks run in the order phone, code, agreement, so only the first missing item
                // is reported.
                if (etCode.getText().toString().equals("")) {
                    ToastUtils.show("请输入短信验证码");
                    return;
                }

                if (isAgree) {
                    login();
                } else {
                    ToastUtils.show("未勾选用户和隐私协议");
                }
                break;
        }
    }

    private void countDownTime() {
        // Runs 90000 ms, ticking every 1000 ms; onTick shows whole seconds left by integer
        // division, e.g. 45500 ms gives "45秒".
        countDownTimer = new CountDownTimer(90000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tvMsg.setText(millisUntilFinished / 1000 + "秒");

            }

            @Override
            public void onFinish() {
                // Re-enables the button and relabels it so the user can ask for a new code.
                tvMsg.setEnabled(true);
                tvMsg.setText("重新发送");
                cancel();
            }
        }.start();
        // Kept disabled while the timer runs (sendCode disabled it); only onFinish enables it
        // again.
        tvMsg.setEnabled(false);
    }

    /**
     * The button is disabled while the request is out. The countdown only starts when the server
     * answers code "1000"; a failed send makes the button usable again.
     */
    public void sendCode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Spaces are removed before sending, e.g. "12 34" is sent as "1234".
            jsonObject.put("phone", etPhone.getText().toString().replaceAll(" ", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Disabled before the request goes out, so repeated taps cannot start several requests at
        // once.
        tvMsg.setEnabled(false);
        HpptConnect.getInstance().newPost(getApplicationContext(), Interface.sendCode, jsonObject, new HpptConnect.OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                SendCodeBean sendCodeBean = JsonUtil.parse((String) o, SendCodeBean.class);
                // "1000" is the success code checked in both sendCode and login; any other code
                // shows the server's message instead.
                if (sendCodeBean.getCode().equals("1000")) {
                    countDownTime();
                } else {
                    tvMsg.setEnabled(true);
                    ToastUtils.show(sendCodeBean.getMessage());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                tvMsg.setEnabled(true);
                ToastUtils.show(errorMsg);
            }
        });
    }

    public void login() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", etPhone.getText().toString().replaceAll(" ", ""));
            jsonObject.put("verifyCode", etCode.getText().toString().replaceAll(" ", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HpptConnect.getInstance().newPost(getApplicationContext(), Interface.login, jsonObject, new HpptConnect.OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                LoginBean loginBean = JsonUtil.parse((String) o, LoginBean.class);
                if (loginBean.getCode().equals("1000")) {
                    // Storing "first" makes the launch screen skip its agreement dialog, and
                    // storing "agree" makes this screen open pre-ticked; the saved phone is the
                    // space-stripped form that was sent.
                    SPUtil.getInstance(getApplicationContext()).put("first", "yes");
                    SPUtil.getInstance(getApplicationContext()).put("token", loginBean.getData().getToken());
                    SPUtil.getInstance(getApplicationContext()).put("agree", "yes");
                    SPUtil.getInstance(getApplicationContext()).put("username", loginBean.getData().getUsername());
                    SPUtil.getInstance(getApplicationContext()).put("nickname", loginBean.getData().getNickname());
                    SPUtil.getInstance(getApplicationContext()).put("phone", etPhone.getText().toString().replaceAll(" ", ""));
                    intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    // Finishing removes the login screen from the back stack, so Back from
                    // MainActivity does not return here.
                    finish();
                } else {
                    ToastUtils.show(loginBean.getMessage());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure only the error text is shown; both fields keep their input for a
                // retry.
                ToastUtils.show(errorMsg);
            }
        });
    }
}
