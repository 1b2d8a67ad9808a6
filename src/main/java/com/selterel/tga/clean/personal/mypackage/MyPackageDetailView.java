package com.selterel.tga.clean.personal.mypackage;

import com.selterel.tga.clean.base.mvp.ListView;

/**
 * The package detail list as its presenter feeds it, page by page (items are
 * MyPackageDetailEntity.DetailItem; the list screen base takes the list view untyped).
 */
public interface MyPackageDetailView extends ListView {
}
