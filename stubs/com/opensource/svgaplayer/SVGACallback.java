// Stand-in for SVGAPlayer (com.github.yyued:SVGAPlayer-Android, jitpack, not served): told when an animation ends.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onFinished();
}
