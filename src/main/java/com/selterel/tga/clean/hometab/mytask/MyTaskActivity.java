/*
 * Shows a task screen with a vertical list of placeholder tasks above a tabbed pager.
 * initComponent creates the TaskComponent that createPresenter hands to the base as its presenter.
 * initData then fills the list, wires the pager to its tab strip and attaches listeners. The list
 * gets one to-do entry per string in live_type_en. The pager gets one page per string in
 * game_task_tab, and its tab titles come from that same array.
 */
package com.selterel.tga.clean.hometab.mytask;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.calvavel.customtablayout.StripPagerTabLayout;

import com.selterel.basedomain.entity.PersonTaskInfo;
import com.selterel.basedomain.entity.TaskStats;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.activity.MvpStatusActivity;
import com.selterel.tga.clean.base.fragment.DaggerFragment;
import com.selterel.views.recyclerview.DividerItemDecoration;
import com.selterel.views.recyclerview.adapter.listener.ItemEventListener;
import com.qtinject.andjump.api.QtInject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@QtInject
public class MyTaskActivity extends MvpStatusActivity {

    @BindView(R.id.taskList)
    RecyclerView taskList;
    @BindView(R.id.pager_tablayout)
    StripPagerTabLayout pagerTablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private TaskListAdapter taskAdapter;
    private TaskPagerAdapter pagerAdapter;

    private int currentPage = 0;

    /**
     * Assigned directly by inject() with a new instance rather than from a Dagger graph;
     * createPresenter returns it as a BasePresenter2, so TaskComponent must be one.
     */
    @Inject
    TaskComponent taskComponent;

    @Override
    public BasePresenter2 createPresenter() {
        // Returns whatever inject() stored, which is null if the base asks for a presenter before
        // initComponent has run.
        return getTaskComponent();
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_my_task);
        super.setupLayout();
    }

    public TaskComponent getTaskComponent() {
        return taskComponent;
    }


    @Override
    public void initComponent() {
        super.initComponent();
        inject();
    }

    public void inject() {
        taskComponent = new TaskComponent();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // showContent() in initTaskList does nothing here: the layout has no status container.
        // initTaskList creates taskAdapter, which initListeners dereferences.
        initTaskList();
        initViewPager();
        initListeners();

    }

    private void initTaskList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        taskAdapter = new TaskListAdapter(this, layoutManager);
        taskList.setLayoutManager(layoutManager);

        taskList.addItemDecoration(new DividerItemDecoration(this, 0, 0, 4.0F, getResources().getColor(R.color.transparent)));

        taskList.setAdapter(taskAdapter);

        String[] types = getResources().getStringArray(R.array.live_type_en);
        // From here on taskList names this local list, which shadows the RecyclerView field used
        // above.
        List<PersonTaskInfo> taskList = new ArrayList<>();

        // Each type string becomes one to-do item: an entry "abc" gives title "abc" and content
        // "content:abc", and every item gets the same fixed image.
        for (String type : types) {
            PersonTaskInfo taskInfoBean = new PersonTaskInfo();
            taskInfoBean.image = "https://www.baidu.com/img/bd_logo1.png";
            taskInfoBean.content = "content:" + type;
            taskInfoBean.title = type;
            taskInfoBean.stats = TaskStats.TASK_STATS_TO_DO;
            taskList.add(taskInfoBean);
        }

        showContent();
        taskAdapter.setData(taskList);
    }

    private void initViewPager() {
        pagerAdapter = new TaskPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(pagerAdapter);
        // Up to 3 pages on each side of the current one are kept alive, and the tab strip shows 3
        // tabs at once.
        viewpager.setOffscreenPageLimit(3);
        pagerTablayout.setViewPager(viewpager);
        pagerTablayout.setVisibleTabCount(3);
        viewpager.setCurrentItem(currentPage);
    }


    protected void initListeners() {

        taskAdapter.setItemEventListener(new ItemEventListener() {
        });

        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }
        });
    }


    /**
     * 标签viewpager的adapter
     */
    class TaskPagerAdapter extends FragmentPagerAdapter {


        /**
         * Loaded once in the constructor; getCount and getPageTitle both read it, so the number of
         * pages equals the number of titles.
         */
        private String[] tabTitles;

        public TaskPagerAdapter(FragmentManager fm) {
            super(fm);
            tabTitles = MyTaskActivity.this.getResources().getStringArray(R.array.game_task_tab);
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 gets a new LittleGameFragment and page 1 a new MobileGameFragment.
            DaggerFragment fragmnet = null;
            switch (position) {
                case 0:
                    fragmnet = new LittleGameFragment();
                    break;
                case 1:
                    fragmnet = new MobileGameFragment();
                    break;
            }
            return fragmnet;
        }

        @Override
        public int getCount() {
            // A null title array yields zero pages; otherwise positions run from 0 to one less
            // than the title count, which keeps getPageTitle's index in range.
            return tabTitles == null ? 0 : tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
