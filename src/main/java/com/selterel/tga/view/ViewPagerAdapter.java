/*
 * PagerAdapter over a fixed list of ready-made views. Each page's key object is the view itself,
 * which is added to and removed from the ViewPager by position.
 */
package com.selterel.tga.view;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter
{
	private List<View> views = new ArrayList<View>();
	
	public ViewPagerAdapter()
	{
	}
	
	public ViewPagerAdapter(List<View> views)
	{
		// The list is kept by reference, so later changes by the caller change what getCount
		// returns.
		this.views = views;
	}
	
	@Override
	public int getCount()
	{
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1)
	{
		// An identity comparison works because instantiateItem returns the same view it added.
		return arg0 == arg1;
	}
	
	@Override
	public int getItemPosition(Object object)
	{
		return super.getItemPosition(object);
	}
	
	@Override
	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager) container).removeView(views.get(position));
	}
	
	@Override
	public Object instantiateItem(View container, int position)
	{
		((ViewPager)container).addView(views.get(position));  
        return views.get(position);
	}
}
