// Stand-in for SVGAPlayer (com.github.yyued:SVGAPlayer-Android, jitpack, not served): reads an SVGA file from its
// URL off the main thread and unpacks its movie (a 2.x file is zlib-deflated, a 1.x file a zip holding movie.binary
// or movie.spec); the answer comes on the main thread, onError when the URL or the file cannot be read.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final ExecutorService IO = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "svga-parser");
        t.setDaemon(true);
        return t;
    });

    private final Handler main;

    public SVGAParser(Context context) {
        main = new Handler(context.getMainLooper());
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        IO.execute(() -> {
            SVGAVideoEntity movie;
            try (InputStream in = url.openStream()) {
                movie = new SVGAVideoEntity(unpack(in.readAllBytes()));
            } catch (IOException e) {
                movie = null;
            }
            final SVGAVideoEntity done = movie;
            main.post(() -> {
                if (callback == null) return;
                if (done != null) callback.onComplete(done);
                else callback.onError();
            });
        });
    }

    private static byte[] unpack(byte[] file) throws IOException {
        if (file.length >= 4 && file[0] == 'P' && file[1] == 'K' && file[2] == 3 && file[3] == 4) {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(file))) {
                for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                    if (e.getName().equals("movie.binary") || e.getName().equals("movie.spec")) return zip.readAllBytes();
                }
            }
            throw new IOException("no movie in the SVGA zip");
        }
        try (InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(file))) {
            return in.readAllBytes();
        }
    }
}
