/*
 * Popup for picking a category. showCategories keeps the list and chosen index and flags only that
 * entry as selected, while the overrides supply the popup's layout and its show and hide
 * animations and look up the RecyclerView once the content view exists.
 */
package com.selterel.module_home.pop;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.module_home.R;
import com.selterel.module_home.data.vo.GategoryListBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.c_2;
import razerdp.util.animation.h_2;

/**
 *
 * @description: 分类pop
 */
public class CategrayPop extends BasePopupWindow {

    private Context context;
    private List<GategoryListBean> categories;
    private int selectedIndex;

    public CategrayPop(Context context) {
        super(context);
        this.context = context;

    }

    // marks only the item at position as selected
    private void update(List<GategoryListBean> data, int position, RecyclerView rv) {
        // Clears every flag first so a previously selected entry does not stay marked. position
        // must lie in 0..size-1, otherwise get throws IndexOutOfBoundsException, and a null list
        // throws NullPointerException.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelected(false);
        }

        data.get(position).setSelected(true);

    }

    public void showCategories(List<GategoryListBean> categories, int selectedIndex) {
        this.categories = categories;
        this.selectedIndex = selectedIndex;
        // Changes the flags on the caller's own list objects, so the new selection is visible to
        // whoever holds that list.
        update(categories, selectedIndex, recyclerView);
    }


    private RecyclerView recyclerView;
    private OnCategorySelectListener listener;

    public interface OnCategorySelectListener {
        void onSelected(int index);
    }

    public void setOnSelectListener(OnCategorySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View R() {
        return d(R.layout.pop_recommend);
    }

    @Override
    protected Animation S() {
        return c_2.a().e(h_2.B).f();
    }

    @Override
    protected Animation W() {
        return c_2.a().e(h_2.x).h();
    }

    @Override
    public void j0(@NonNull View contentView) {
        super.j0(contentView);
        // recyclerView stays null until this runs.
        recyclerView = j(R.id.recyclerView);

    }


}
