package com.selterel.tga.clean.userspace.things;

import com.selterel.tga.clean.base.presenter.BasePresenter2;

/**
 * The post editor's presenter (the editor reads and sends nothing yet).
 */
public class EditPostPresenter extends BasePresenter2<EditPostPresenter.EditPostView> {

    /** The post editor. */
    public interface EditPostView {
    }
}
