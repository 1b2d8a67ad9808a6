package com.selterel.lzutils.java.download.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            byte[] body = "apk-bytes".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/gone.apk", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** App update: the package is saved under the given path and the screen hears where it is. */
    @Test
    public void downloadSavesTheFileAndReportsCompletion() throws Exception {
        final List<String> events = new ArrayList<>();
        File target = new File(tmp.getRoot(), "apk/3.2.0.apk");
        DownloadError error = DownloadManager.getInstance(null).transfer(1, base + "/app.apk", target.getPath(),
                new DownloadListener() {
                    @Override
                    public void onComplete(int taskId, String saveDir, String fileName) {
                        events.add("complete " + new File(saveDir, fileName).getName());
                    }

                    @Override
                    public void onProgress(int taskId, long downloaded, long total) {
                        events.add("progress " + downloaded + "/" + total);
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(error);
        assertEquals("apk-bytes", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(target.getPath() + ".part").exists());
        assertEquals("complete 3.2.0.apk", events.get(events.size() - 1));
        assertTrue(events.contains("progress 9/9"));
    }

    /** A missing package or a bad address is an error whose message the update screen shows. */
    @Test
    public void failuresMapToShownMessages() {
        DownloadListener quiet = new DownloadListener() {
        };
        File target = new File(tmp.getRoot(), "x.apk");
        DownloadError http = DownloadManager.getInstance(null).transfer(2, base + "/gone.apk", target.getPath(), quiet);
        assertEquals(DownloadErrorCode.HTTP, http.getCode());
        assertFalse(target.exists());
        DownloadError url = DownloadManager.getInstance(null).transfer(3, "not a url", target.getPath(), quiet);
        assertEquals("下载地址无效", DownloadErrorCode.ERROR_MESSAGES.get(url.getCode()));
    }
}
