// Stand-in for the com.donkingliang CustomBanner library's view, written for this app; not the library's code.
package com.donkingliang.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page at a time, one page per item made by a ViewCreator, with a row of indicator dots
 * at the bottom; startTurning moves to the next page at a fixed interval.
 */
public class CustomBanner<T> extends FrameLayout {

    public enum IndicatorStyle { NONE, ORDINARY }

    public enum IndicatorGravity { LEFT, CENTER, RIGHT }

    public interface ViewCreator<T> {
        View createView(Context context, int position);

        void updateUI(Context context, View view, int position, T data);
    }

    public interface OnPageClickListener<T> {
        void onPageClick(int position, T data);
    }

    private final FrameLayout pageBox;
    private final LinearLayout indicatorBox;
    private final List<View> pages = new ArrayList<>();
    private final List<T> items = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPageClickListener<T> onPageClickListener;
    private int selectedRes;
    private int unselectedRes;
    private int indicatorInterval;
    private int current;
    private long turningTime;
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                showPage((current + 1) % pages.size());
            }
            handler.postDelayed(this, turningTime);
        }
    };

    public CustomBanner(Context context) {
        this(context, null);
    }

    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageBox = new FrameLayout(context);
        addView(pageBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorBox = new LinearLayout(context);
        indicatorBox.setOrientation(LinearLayout.HORIZONTAL);
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.setMargins(margin, margin, margin, margin);
        addView(indicatorBox, params);
    }

    /**
     * Replaces all pages: one view per item, made and filled by creator; shows the first.
     */
    public CustomBanner<T> setPages(ViewCreator<T> creator, List<T> data) {
        pageBox.removeAllViews();
        pages.clear();
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            View page = creator.createView(getContext(), i);
            creator.updateUI(getContext(), page, i, items.get(i));
            // Only the current page is visible, so only it can receive the tap.
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPageClickListener != null) {
                        onPageClickListener.onPageClick(position, items.get(position));
                    }
                }
            });
            pageBox.addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pages.add(page);
        }
        buildIndicator();
        showPage(0);
        return this;
    }

    public CustomBanner<T> setIndicatorStyle(IndicatorStyle style) {
        indicatorBox.setVisibility(style == IndicatorStyle.NONE ? View.GONE : View.VISIBLE);
        return this;
    }

    public CustomBanner<T> setIndicatorRes(int selectedRes, int unselectedRes) {
        this.selectedRes = selectedRes;
        this.unselectedRes = unselectedRes;
        updateIndicator();
        return this;
    }

    public CustomBanner<T> setIndicatorGravity(IndicatorGravity gravity) {
        int horizontal = gravity == IndicatorGravity.LEFT ? Gravity.LEFT
                : gravity == IndicatorGravity.RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        LayoutParams params = (LayoutParams) indicatorBox.getLayoutParams();
        params.gravity = Gravity.BOTTOM | horizontal;
        indicatorBox.setLayoutParams(params);
        return this;
    }

    /**
     * Sets the space in pixels between two dots.
     */
    public CustomBanner<T> setIndicatorInterval(int interval) {
        indicatorInterval = interval;
        buildIndicator();
        return this;
    }

    /**
     * Moves to the next page every ms milliseconds (after the last page comes the first).
     */
    public CustomBanner<T> startTurning(long ms) {
        handler.removeCallbacks(turnTask);
        if (ms <= 0) {
            turning = false;
            return this;
        }
        turningTime = ms;
        turning = true;
        handler.postDelayed(turnTask, ms);
        return this;
    }

    public CustomBanner<T> stopTurning() {
        turning = false;
        handler.removeCallbacks(turnTask);
        return this;
    }

    public CustomBanner<T> setOnPageClickListener(OnPageClickListener<T> listener) {
        onPageClickListener = listener;
        return this;
    }

    /**
     * Turning pauses while the view is off the window and resumes when it comes back.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, turningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private void showPage(int position) {
        current = position;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
        updateIndicator();
    }

    private void buildIndicator() {
        indicatorBox.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                params.leftMargin = indicatorInterval;
            }
            indicatorBox.addView(new ImageView(getContext()), params);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        for (int i = 0; i < indicatorBox.getChildCount(); i++) {
            ImageView dot = (ImageView) indicatorBox.getChildAt(i);
            int res = i == current ? selectedRes : unselectedRes;
            if (res != 0) {
                dot.setImageResource(res);
            } else {
                dot.setImageDrawable(null);
            }
        }
    }
}
