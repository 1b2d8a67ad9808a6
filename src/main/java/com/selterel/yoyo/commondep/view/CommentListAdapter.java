package com.selterel.yoyo.commondep.view;

/** The view that a function panel presenter drives. */
public interface CommentListAdapter extends MvpView {
}
