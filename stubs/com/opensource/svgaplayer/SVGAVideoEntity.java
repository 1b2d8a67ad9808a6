// Stand-in for SVGAPlayer (com.github.yyued:SVGAPlayer-Android, jitpack, not served): the movie SVGAParser unpacked
// from an SVGA file, kept as its bytes.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final byte[] movie;

    SVGAVideoEntity(byte[] movie) {
        this.movie = movie;
    }
}
