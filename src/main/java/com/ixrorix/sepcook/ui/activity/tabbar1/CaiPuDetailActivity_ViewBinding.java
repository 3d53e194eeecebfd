/*
 * Wires CaiPuDetailActivity's annotated fields to the views with matching ids under a source view.
 * Clicks on the back arrow, heart, share icon and "all" row are sent to the activity's onClick.
 * Each lookup fails with the quoted field description if a required view is missing or has the
 * wrong type. unbind reverses the work: it nulls the activity's fields, removes the four click
 * listeners and may run only once.
 */
package com.ixrorix.sepcook.ui.activity.tabbar1;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorix.sepcook.R;

public class CaiPuDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind takes null as the sign that it has already run.
   */
  private CaiPuDetailActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View headImgLeftView;

  private View ivLoveView;

  private View ivShareView;

  private View allView;

  @UiThread
  public CaiPuDetailActivity_ViewBinding(CaiPuDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaiPuDetailActivity_ViewBinding(final CaiPuDetailActivity target, View source) {
    this.target = target;

    target.headTextTitle = Utils.findRequiredViewAsType(source, R.id.head_text_title, "field 'headTextTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.head_img_left, "field 'headImgLeft' and method 'onClick'");
    target.headImgLeft = Utils.castView(view, R.id.head_img_left, "field 'headImgLeft'", ImageView.class);
    headImgLeftView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick hands the view to
    // target.onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_love, "field 'ivLove' and method 'onClick'");
    target.ivLove = Utils.castView(view, R.id.iv_love, "field 'ivLove'", ImageView.class);
    ivLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLove = Utils.findRequiredViewAsType(source, R.id.tv_love, "field 'tvLove'", TextView.class);
    target.yongtuList = Utils.findRequiredViewAsType(source, R.id.yongtu_list, "field 'yongtuList'", RecyclerView.class);
    target.stepList = Utils.findRequiredViewAsType(source, R.id.step_list, "field 'stepList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onClick'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", LinearLayout.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hotList = Utils.findRequiredViewAsType(source, R.id.hot_list, "field 'hotList'", RecyclerView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.stepBox = Utils.findRequiredViewAsType(source, R.id.step_box, "field 'stepBox'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaiPuDetailActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTextTitle = null;
    target.headImgLeft = null;
    target.tvName = null;
    target.ivLove = null;
    target.ivShare = null;
    target.tvLove = null;
    target.yongtuList = null;
    target.stepList = null;
    target.all = null;
    target.hotList = null;
    target.ivBg = null;
    target.stepBox = null;

    // Listeners are detached so the views no longer hold the inner listener objects, each of which
    // references the activity.
    headImgLeftView.setOnClickListener(null);
    headImgLeftView = null;
    ivLoveView.setOnClickListener(null);
    ivLoveView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    allView.setOnClickListener(null);
    allView = null;
  }
}
