/*
 * Drives two linked lists: the location names, and the schools of whichever location was clicked.
 * setData keeps the location list and fills the location adapter with the names. Clicking a
 * location selects it and loads its schools into the second list. Clicking a school selects it and
 * notifies the listener. The click handlers look up data by adapter position, so the name list
 * must keep the order of data, which Observable.from and toList do. initViews must create the
 * adapters before initData attaches the click listeners to them.
 */
package com.selterel.tga.clean.view.SchoolView;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.selterel.basedomain.subscriber.SimpleSubscriber;
import com.selterel.coreviews.recycler.adapter.BaseRecyclerAdapter;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchoolView extends BaseRelativeLayout {
    @BindView(R.id.rvLocation)
    RecyclerView rvLocation;
    @BindView(R.id.rvSchool)
    RecyclerView rvSchool;
    RecyclerView.LayoutManager locationLayoutManager;
    RecyclerView.LayoutManager schoolLayoutManager;
    SchoolAdapter locationAdapter;
    SchoolAdapter schoolAdapter;
    /**
     * Locations from the last setData call. Location clicks read schools from this list by
     * position, so setData has to run before the first location click.
     */
    List<SchoolLocation> data;
    public interface OnSchoolSelectedListener{
        void onSchoolSelected();
    }
    /**
     * Optional; while null, a school click only moves the selection.
     */
    OnSchoolSelectedListener listener;

    public SchoolView(Context context) {
        super(context);
    }

    public SchoolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SchoolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        super.initViews();
        locationLayoutManager = new LinearLayoutManager(context);
        schoolLayoutManager = new LinearLayoutManager(context);
        locationAdapter = new SchoolAdapter(context, locationLayoutManager);
        schoolAdapter = new SchoolAdapter(context, schoolLayoutManager);

        rvLocation.setAdapter(locationAdapter);
        rvLocation.setLayoutManager(locationLayoutManager);
        rvSchool.setAdapter(schoolAdapter);
        rvSchool.setLayoutManager(schoolLayoutManager);
    }

    @Override
    protected void initData() {
        super.initData();
        locationAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                locationAdapter.setSelectedPosition(position);
                // The school selection goes back to the first entry before the new location's
                // schools arrive, so an index picked in the old list is not carried over to a list
                // of a different size.
                schoolAdapter.setSelectedPosition(0);
                schoolAdapter.setData(data.get(position).getSchools());
            }
        });
        schoolAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                schoolAdapter.setSelectedPosition(position);
                if (listener != null) {
                    listener.onSchoolSelected();
                }
            }
        });
    }

    public void setData(List<SchoolLocation> data){
        this.data = data;
        // Emission starts on the io scheduler, but observeOn comes before map, so the mapping,
        // toList and the subscriber all run on the main thread. The location adapter gets one name
        // per location, in order, and the school list stays empty until a location is clicked.
        Observable.from(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(location -> location.getName())
                .toList()
                .subscribe(new SimpleSubscriber<List<String>>() {
                    @Override
                    public void onSafeNext(List<String> list) {
                        super.onSafeNext(list);
                        locationAdapter.setData(list);
                        schoolAdapter.clear();
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.view_school;
    }
}
