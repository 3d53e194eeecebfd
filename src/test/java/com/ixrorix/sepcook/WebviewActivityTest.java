/*
 * Opens the web page screen with a title and URL. It checks the header title, that the web view
 * loaded that URL, and that the header's back button finishes the screen.
 */
package com.ixrorix.sepcook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.ixrorix.sepcook.tools.Constant;
import com.ixrorix.sepcook.ui.activity.WebviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebviewActivityTest extends AppTestBase {

    @Test
    public void showsTheTitledPageAndBackFinishes() {
        Intent intent = new Intent(app(), WebviewActivity.class)
                .putExtra("title", "隐私政策").putExtra("url", Constant.YINSIZHENGCE);
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        assertEquals("隐私政策", text(page, R.id.head_text_title));
        // Robolectric's shadow WebView records the last URL passed to loadUrl.
        assertEquals(Constant.YINSIZHENGCE, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        click(page.findViewById(R.id.head_img_left));
        assertTrue(page.isFinishing());
    }
}
