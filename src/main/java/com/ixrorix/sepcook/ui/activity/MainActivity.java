package com.ixrorix.sepcook.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrorix.sepcook.R;
import com.ixrorix.sepcook.ui.base.BaseActivity;
import com.ixrorix.sepcook.ui.fragment.TabBar1Fragment;
import com.ixrorix.sepcook.ui.fragment.TabBar2Fragment;
import com.ixrorix.sepcook.ui.fragment.TabBar3Fragment;
import com.ixrorix.sepcook.ui.fragment.TabBar4Fragment;

/**
 * 主界面: four tabs switched from the bottom bar; each tab's fragment is made on first use and
 * afterwards only hidden and shown again.
 */
public class MainActivity extends BaseActivity {

    /**
     * Each bound field is filled by ButterKnife.bind in onCreate and stays null until then.
     */
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.tab2)
    TextView tab2;
    @BindView(R.id.tab3)
    TextView tab3;
    @BindView(R.id.tab4)
    TextView tab4;
    /**
     * One slot per tab, null until that tab is first shown.
     */
    private final Fragment[] fragments = new Fragment[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // After a re-creation the array starts empty, and selectTab finds the kept fragments by
        // tag instead of adding tab 0 a second time.
        selectTab(0);
    }

    @OnClick({R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab1:
                selectTab(0);
                break;
            case R.id.tab2:
                selectTab(1);
                break;
            case R.id.tab3:
                selectTab(2);
                break;
            case R.id.tab4:
                selectTab(3);
                break;
        }
    }

    /**
     * Hides every other tab's fragment and shows (or first adds) the one at index, then colors the
     * tab texts. Fragments kept by the manager across a re-creation are found again by tag.
     */
    private void selectTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                // The tag "tab" + i must match the tag used in add below. Otherwise fragments kept
                // across a re-creation are not found and a duplicate gets added.
                fragments[i] = manager.findFragmentByTag("tab" + i);
            }
            if (fragments[i] != null && i != index) {
                transaction.hide(fragments[i]);
            }
        }
        // index must be 0..3; any other value throws ArrayIndexOutOfBoundsException here.
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.fl_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        // commit() only schedules the change, which runs on a later main-thread pass.
        transaction.commit();

        // The order must follow the tab indexes, because position i is colored as the selected tab
        // when i == index.
        TextView[] tabs = {tab1, tab2, tab3, tab4};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.main : R.color.gray));
        }
    }

    /**
     * Index 0 is handled by the default branch.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new TabBar2Fragment();
            case 2:
                return new TabBar3Fragment();
            case 3:
                return new TabBar4Fragment();
            default:
                return new TabBar1Fragment();
        }
    }
}
