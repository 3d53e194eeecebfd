/*
 * Set as a span on agreement text, a click builds an intent for WebviewActivity and starts it. The
 * intent carries a title and one of two address constants, chosen by type. The span draws its text
 * in the tip colour with no underline.
 */
package com.ixrorix.sepcook.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixrorix.sepcook.R;
import com.ixrorix.sepcook.tools.Constant;
import com.ixrorix.sepcook.ui.activity.WebviewActivity;

/**
 * Clickable agreement link: type "1" opens the privacy policy, "2" the user agreement.
 */
public class MyCheckTextView extends ClickableSpan {
    private final Context context;
    private final String type;

    public MyCheckTextView(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent(context, WebviewActivity.class);
        if ("1".equals(type)) {
            intent.putExtra("title", "隐私政策");
            intent.putExtra("url", Constant.YINSIZHENGCE);
        } else if ("2".equals(type)) {
            intent.putExtra("title", "用户协议");
            intent.putExtra("url", Constant.ZHUCEXIEYI);
        } else {
            // Any type other than "1" or "2" ends here, so an intent without title or url is never
            // started.
            return;
        }
        // Starting an activity from a non-Activity context such as the application needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(ContextCompat.getColor(context, R.color.tip));
        // With ClickableSpan's default underline turned off, the colour is the only mark of the
        // link.
        ds.setUnderlineText(false);
    }
}
