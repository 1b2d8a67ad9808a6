// Stand-in for Matisse (com.zhihu.android:matisse, not served): loads the picker's thumbnails.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
