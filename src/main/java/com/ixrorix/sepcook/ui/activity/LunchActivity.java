/*
 * Shows the splash layout full screen and, after two seconds, either goes straight to MainActivity
 * or shows a non-cancellable agreement dialog. The dialog appears only when the "first" preference
 * has never been stored. Its text carries two clickable, coloured spans. Agreeing stores "first"
 * and opens MainActivity one second later, while declining exits the app through ActivityManager.
 */
package com.ixrorix.sepcook.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixrorix.sepcook.R;
import com.ixrorix.sepcook.ui.base.BaseActivity;
import com.ixrorix.sepcook.utils.ActivityManager;
import com.ixrorix.sepcook.utils.SPUtil;
import com.ixrorix.sepcook.view.MyCheckTextView;

/**
 * 启动页
 */
public class LunchActivity extends BaseActivity {

    /**
     * Created in showXieYiDialog; the button listeners set in initXieYiDialog read it only when
     * tapped, by which time it exists.
     */
    private Dialog xieYiDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lunch);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A Handler built with no Looper argument posts to the current thread's looper, here the
        // main thread; the runnable keeps this activity referenced for the two-second delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only presence of the key is checked, so any stored value, such as "yes" from
                // login or "first" from this dialog, skips the dialog.
                if (!SPUtil.getInstance(getApplicationContext()).contains("first")) {
                    // Inflated with a null parent, so the root's layout params come from the ones
                    // given in showXieYiDialog.
                    View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_xieyi, null);
                    // Listeners are attached before the dialog exists; they read xieYiDialog only
                    // when tapped, after showXieYiDialog has assigned it.
                    initXieYiDialog(view);
                    showXieYiDialog(view);
                } else {
                    intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 2000);
    }

    private void initXieYiDialog(View view) {
        TextView mTextView = view.findViewById(R.id.app_text);
        CharSequence text = "感谢你选择使用豌豆美食！我们做了诸多有利于保护个人信息的努力，在使用我们的服务前，请阅读并同意豌豆美食《隐私政策》《用户协议》，了解个人信息的使用情况与自主选择的权利。包括但不限于：为了更好的向你提供服务，我们需要收集你的设备标识、操作日志等信息用于分析、优化应用性能。我们将严格按照《隐私政策》《用户协议》为你提供服务，并以专业的技术为你的信息保驾护航。";
        SpannableString spannableString = new SpannableString(text);
        // Offsets 51–57 and 57–63 are character positions in text, marking two adjacent
        // six-character ranges; editing the wording before or inside them shifts what is clickable
        // and coloured.
        spannableString.setSpan(new MyCheckTextView(LunchActivity.this, "1"), 51, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.tip)), 51, 57, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new MyCheckTextView(LunchActivity.this, "2"), 57, 63, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.tip)), 57, 63, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the TextView pass taps to clickable spans in its text; without
        // it the spans would not respond.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mTextView.setText(spannableString);

        TextView no = view.findViewById(R.id.no_agree);
        TextView yes = view.findViewById(R.id.yes_agree);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xieYiDialog.dismiss();
                // Writing the key, whatever its value, makes every later launch skip the dialog.
                SPUtil.getInstance(getApplicationContext()).put("first", "first");
                // MainActivity opens one second after the dialog closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        intent = new Intent(LunchActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }, 1000);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xieYiDialog.dismiss();
                //退出应用程序
                ActivityManager.exit();
            }
        });
    }

    private void showXieYiDialog(View view) {
        xieYiDialog = new Dialog(LunchActivity.this, R.style.ActionSheetDialogStyle);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        xieYiDialog.setContentView(view, layoutParams);
        // Back presses and outside touches are both ignored, so the dialog closes only through its
        // two buttons.
        xieYiDialog.setCancelable(false);
        xieYiDialog.setCanceledOnTouchOutside(false);
        xieYiDialog.show();
    }
}
