// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core/share-wx 7.x), not served on Maven Central.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
}
