package com.selterel.tga.clean.userspace;

import com.selterel.tga.clean.base.mvp.ListView;

/** The space's home grid: the rooms the user watched. */
public interface SpaceHomeView extends ListView {
}
