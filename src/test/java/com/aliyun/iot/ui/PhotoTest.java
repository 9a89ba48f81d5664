/*
 * Robolectric tests that open PhotoActivity through ARouter with a JSON list of picture paths or
 * URLs, a start position and an isHttpUrl flag, check the page counter, then tap download and read
 * the toast the save posts back. Gallery writes are caught by registering an output stream on the
 * shadow content resolver for the next inserted image row, so each test can check both the
 * insert's values and that bytes reached it. Remote pictures come from a JDK HttpServer on a
 * loopback port chosen by the system. Every opened screen is kept so tearDown can destroy it, and
 * any server is stopped after each test.
 */
package com.aliyun.iot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.aliyun.iot.TestSupport;
import com.example.tool.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The picture viewer pages through the pictures it is given and saves one to the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Stays null unless a test starts a server, which is why tearDown checks it before stopping.
     */
    private HttpServer server;
    /**
     * Filled by open in the order screens are created, so tearDown can take each one down after
     * the test.
     */
    private final List<ActivityController<PhotoActivity>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @After
    public void tearDown() {
        // closing the screens stops their save threads
        for (ActivityController<PhotoActivity> screen : screens) {
            // Walks the lifecycle back from the resumed state setup() left it in.
            screen.pause().stop().destroy();
        }
        if (server != null) {
            // A delay of 0 closes the server without waiting for open exchanges to finish.
            server.stop(0);
        }
    }

    /**
     * A blank 16x9 bitmap compressed at quality 90; the pixels don't matter, only that the bytes
     * are a valid, non-empty JPEG.
     */
    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private File picture(String name) throws IOException {
        // Placed in the app's external files directory; FileOutputStream truncates, so a repeated
        // name overwrites the earlier picture.
        File file = new File(app.getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg());
        }
        return file;
    }

    private PhotoActivity open(List<String> pictures, int pos, boolean isHttpUrl) {
        // The navigation only reaches the shadow application, which records the started intent
        // instead of launching it; the next line takes that intent so the activity gets the same
        // extras the route would deliver.
        ARouter.getInstance().build("/app/PhotoActivity")
                .withString("json", JSON.toJSONString(pictures))
                .withInt("pos", pos)
                .withBoolean("isHttpUrl", isHttpUrl)
                .navigation();
        // getNextStartedActivity removes the intent from the queue, and setup() runs create
        // through resume so the views are ready to read.
        ActivityController<PhotoActivity> screen = Robolectric.buildActivity(PhotoActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Taps download and waits (up to 5 s) for the result the save posts back to the main thread. */
    private String download(PhotoActivity screen) {
        // Baseline count, so the loop waits for a new toast rather than one left by an earlier
        // download in the same test.
        int shown = ShadowToast.shownToastCount();
        screen.findViewById(R.id.ll_download).performClick();
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        // At most 50 rounds of up to 100 ms each, about 5 s; the loop ends as soon as the count
        // rises, and if it never does the last toast is returned anyway and the caller's assertion
        // decides.
        for (int i = 0; i < 50 && ShadowToast.shownToastCount() == shown; i++) {
            // Blocks until a message arrives on the main looper or 100 ms pass; idle then runs
            // what the save thread posted.
            looper.poll(100);
            TestSupport.idle();
        }
        return TestSupport.lastToast();
    }

    /** Collects what is written to the next gallery entry. */
    private ByteArrayOutputStream nextGalleryEntry() {
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        // With the counter at 0 the next insert is given id 1, which is the URI registered below,
        // so the activity's openOutputStream on its new row returns this buffer.
        resolver.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), written);
        return written;
    }

    private ShadowContentResolver.InsertStatement lastInsert() {
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        // Takes the most recent insert; with no insert at all this throws instead of returning.
        return inserts.get(inserts.size() - 1);
    }

    @Test
    public void pagesAndSavesALocalPictureToTheGallery() throws IOException {
        File a = picture("a.jpg");
        File b = picture("b.jpg");
        // Two pictures starting at position 0, so the counter reads one-based "1/2".
        PhotoActivity screen = open(Arrays.asList(a.getPath(), b.getPath()), 0, false);
        TextView index = screen.findViewById(R.id.tv_index);
        assertEquals("1/2", index.getText().toString());

        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Paging to index 1 updates the counter to "2/2" without any looper step.
        assertEquals("2/2", index.getText().toString());

        ByteArrayOutputStream written = nextGalleryEntry();
        assertEquals(app.getString(R.string.download_success), download(screen));
        ShadowContentResolver.InsertStatement insert = lastInsert();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        // The row goes under DCIM/ with a .jpg display name; the rest of the name is not checked.
        assertEquals("DCIM/", insert.getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertTrue(insert.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".jpg"));
        assertTrue(written.size() > 0);
    }

    @Test
    public void savesAPictureFromTheServerAndReportsAFailedDownload() throws IOException {
        byte[] body = jpeg();
        // Port 0 lets the system choose a free port, read back when building the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/event/1.jpg", exchange -> {
            // The declared length matches the body, so the client reads the whole picture.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/event/gone.jpg", exchange -> {
            // A length of -1 sends the 404 with no body, and close ends the exchange.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/event/";

        PhotoActivity screen = open(Arrays.asList(base + "1.jpg"), 0, true);
        assertEquals("1/1", ((TextView) screen.findViewById(R.id.tv_index)).getText().toString());
        ByteArrayOutputStream written = nextGalleryEntry();
        assertEquals(app.getString(R.string.download_success), download(screen));
        assertEquals("DCIM/", lastInsert().getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertTrue(written.size() > 0);

        // Count taken before the failed download; equal afterwards means a failed download inserts
        // no gallery row.
        int inserts = shadowOf(app.getContentResolver()).getInsertStatements().size();
        PhotoActivity missing = open(Arrays.asList(base + "gone.jpg"), 0, true);
        assertEquals(app.getString(R.string.download_failed), download(missing));
        assertEquals(inserts, shadowOf(app.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void aMissingLocalPictureIsNotReportedAsSaved() {
        // The path is never written, so the activity is given a local file that does not exist.
        PhotoActivity screen = open(Arrays.asList(new File(app.getExternalFilesDir(null), "gone.jpg").getPath()), 0, false);
        assertEquals(app.getString(R.string.download_failed), download(screen));
    }
}
