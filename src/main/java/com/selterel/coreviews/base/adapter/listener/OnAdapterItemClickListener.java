package com.selterel.coreviews.base.adapter.listener;

import com.selterel.coreviews.list.adapter.listener.PageListener;

/** Told which item of a page was clicked (a {@link PageListener} for the gift pager). */
public interface OnAdapterItemClickListener extends PageListener {
}
