/*
 * Shows a swipeable pager of photos whose paths or URLs come from the "json" extra, and saves the
 * page on screen to shared storage when the download button is tapped. initView splits the string
 * into photos, sets up the pager and keeps pos equal to the shown page; the download click hands
 * photos.get(pos) to savePhoto. savePhoto runs on a single-thread executor: it fetches over HTTP
 * or opens a local file, decodes a Bitmap and writes it through saveBitmap, which uses
 * saveSignImage from Android Q on. It then posts a success or failure toast to the main thread. A
 * FINISH event from EventBus closes the screen.
 */
package com.aliyun.iot.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.iot.demo.databinding.ActPhotoViewBinding;
import com.example.tool.adapter.PhotoAdapter;
import com.example.tool.base.BaseActivity;
import com.example.tool.event.MyEvent;
import com.seculink.lite.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

@Route(path = "/app/PhotoActivity")
public class PhotoActivity extends BaseActivity {
    private ActPhotoViewBinding mDataBinding;
    private PhotoAdapter photoAdapter;
    /**
     * Replaced in initView by the fixed-size list from Arrays.asList; the adapter, the index label
     * and the download click all read this list.
     */
    public List<String> photos = new ArrayList<>();


    /**
     * Comma-separated entries, optionally in brackets and quotes; initView calls replace on it, so
     * the extra must be present.
     */
    @Autowired(name = "json")
    public String json ;

    /**
     * Index of the page shown first, -1 unless the "pos" extra is given. initView then sets it to
     * the page the pager shows (0 for -1), and it follows the user's paging afterwards.
     */
    @Autowired(name = "pos")
    public int pos = -1;

    @Autowired(name = "isFromPicture")
    public boolean isFromPicture;

    /**
     * The download click reads the "isHttpUrl" extra again with default false, rather than reading
     * this field.
     */
    @Autowired(name = "isHttpUrl")
    public boolean isHttpUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, because initView reaches every view through it.
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_photo_view);
        initView();
        initListener();
        // The isRegistered check keeps a second register call from throwing in EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }




    /**
     * Runs on the main thread; only FINISH acts, and every other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getTYPE()) {
            case FINISH:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shutdown stops new saves from being accepted, but a save already running still finishes
        // and posts its toast.
        if(service!=null){
            service.shutdown();
            service = null;
        }
    }

    private void initView() {
        // Example: ["a.jpg","b.jpg"] loses its brackets, backslashes and quotes to give
        // a.jpg,b.jpg, then splits into [a.jpg, b.jpg]. An empty string gives one empty entry, so
        // get(0) below still has an element.
        photos = Arrays.asList(json.replace("[","").replace("]","").replace("\\","").replace("\"","").split(","));
        Log.e("json", photos.get(0));
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);
        photoAdapter = new PhotoAdapter(photos);
        mDataBinding.viewPager.setAdapter(photoAdapter);
        // ViewPager clamps the index into the adapter's range, so pos -1 shows page 0 and pos 5
        // with three photos shows page 2; reading it back stores the clamped value.
        mDataBinding.viewPager.setCurrentItem(pos);
        pos = mDataBinding.viewPager.getCurrentItem();
        mDataBinding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Undoes any zoom or pan left on pages the user has swiped away from.
                resetPhoto();
                // The label is 1-based: position 0 of 3 photos shows "1/3".
                mDataBinding.tvIndex.setText((position+1)+"/"+photos.size());
                pos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Uses the clamped pos, because onPageSelected may not fire for the first page.
        mDataBinding.tvIndex.setText((pos+1)+"/"+photos.size());
        mDataBinding.llDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pos follows onPageSelected, so the photo saved is the one on screen.
                savePhoto(photos.get(pos),getIntent().getBooleanExtra("isHttpUrl",false));
            }
        });
    }

    /**
     * Walks the pager's attached child pages, which include neighbours kept off screen. For each
     * PhotoView it resets the display matrix through a new PhotoViewAttacher; other children are
     * skipped, and an exception is logged per child so the loop carries on.
     */
    private void resetPhoto() {
        final int count = mDataBinding.viewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            final View view = mDataBinding.viewPager.getChildAt(i);
            if (view != null) {
                try {
                    if (view instanceof PhotoView) {
                        final PhotoView photoView = (PhotoView) view;
                        new PhotoViewAttacher(photoView).getDisplayMatrix().reset();
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Result of the latest save; the executor task writes it and the toast runnable that task
     * posts reads it.
     */
    private boolean saveSucceeded;
    /**
     * Bound to the looper of the thread that builds the activity, the main thread, so posted
     * toasts run there.
     */
    private Handler uiHandler = new Handler(Looper.myLooper());
    /**
     * One worker thread, so saves run one at a time and off the main thread.
     */
    private ExecutorService service = Executors.newSingleThreadExecutor();
    public void savePhoto(String path, boolean isHttpUrl) {

        service.execute(new Runnable() {
            @Override
            public void run() {
                // Starts true; each failure path below sets it to false.
                saveSucceeded = true;
                Bitmap bitmap = null;
                if (isHttpUrl) {
                    try {
                            URL url = new URL(path);
                            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                            connection.setConnectTimeout(5000);
                            connection.setRequestMethod("GET");
                            // Only an HTTP 200 reply is decoded; any other code counts as failure
                            // without the body being read.
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                InputStream inputStream = connection.getInputStream();
                                // decodeStream returns null when the data is not a decodable
                                // image.
                                bitmap = BitmapFactory.decodeStream(inputStream);
                                // The name comes from the current millisecond clock, so a clock
                                // reading of 123456789 gives 123456789.jpg.
                                saveSucceeded = saveBitmap(bitmap, System.currentTimeMillis() + ".jpg");
                            } else saveSucceeded = false;

                    } catch (IOException e) {
                        e.printStackTrace();
                        saveSucceeded = false;
                    }
                } else {
                    try {
                        // A missing file throws FileNotFoundException, an IOException, so it ends
                        // as a failure toast.
                        File file = new File(path);
                        InputStream inputStream = new FileInputStream(file);
                        bitmap = BitmapFactory.decodeStream(inputStream);
                        saveSucceeded = saveBitmap(bitmap, System.currentTimeMillis() + ".jpg");
                    } catch (IOException e) {
                        e.printStackTrace();
                        saveSucceeded = false;
                    }
                }
                // The toast is shown through uiHandler because Toast needs a looper thread and
                // this task runs on the executor thread.
                uiHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            if (saveSucceeded) {
                                Toast.makeText(PhotoActivity.this, com.example.tool.R.string.download_success, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(PhotoActivity.this, com.example.tool.R.string.download_failed, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
            }
        });
    }


    //保存图片到本地，返回是否成功
    public boolean saveBitmap(Bitmap bmp, String fileName) {
        // The brand match picks the folder: "xiaomi" must match exactly, while Huawei ignores
        // case. So "HUAWEI" gives /DCIM/Camera/name.jpg, and "Xiaomi" falls through to
        // /DCIM/name.jpg.
        String filePath = "";
        String brand = Build.BRAND;
        if (brand.equals("xiaomi")) { // 小米手机
            filePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName;
        } else if (brand.equalsIgnoreCase("Huawei")) {  //华为
            filePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName;
        } else {
            filePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + fileName;

        }

        // From Q on, the write goes through MediaStore and the result is true whatever
        // saveSignImage does, because that method reports nothing back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveSignImage(fileName, bmp);
            return true;
        }

        Log.v("saveBitmap brand", "" + brand);

        File file = new File(filePath);
        // An older file with the same name is removed first, so the new bitmap replaces it.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            if (null != fos) {
                // The file is registered with the media store only when JPEG compression at
                // quality 90 reports success.
                if (bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                    fos.flush();
                    fos.close();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    } else {
                        // Adds the saved file to the media store's images, with fileName as its
                        // title.
                        MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
                    }
                }
            }

        } catch (FileNotFoundException e) {
            // Every exception ends the save with false after logging, which gives the caller's
            // failure toast.
            Log.e("FileNotFoundException", "FileNotFoundException:" + e.getMessage().toString());
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            Log.e("IOException", "IOException:" + e.getMessage().toString());
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            Log.e("IOException", "IOException:" + e.getMessage().toString());
            e.printStackTrace();
            return false;
        }
        // Asks the media scanner to index the new file so galleries list it.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
        return true;
    }

    /**
     * Inserts a MediaStore image row named filename, under DCIM/ from Q on, then writes the bitmap
     * as JPEG at quality 90 into the row's output stream. Any exception is swallowed, so the
     * caller cannot tell whether the write happened.
     */
    public void saveSignImage(String filename, Bitmap bmp) {
        // 首先保存图片
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/");
            } else {
                contentValues.put(MediaStore.MediaColumns.DATA, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
            }
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG");
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // insert can return null, and then no image data is written.
            if (uri != null) {
                OutputStream fos = getContentResolver().openOutputStream(uri);
                if (fos != null) {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    fos.flush();
                    fos.close();
                }
            }
            byte[] bt = uri.getPath().getBytes();
            for (int i = 0; i < bt.length; ++i) {
                if (bt[i] == 0x00) {
                    bt[i] = 1;
                }
                if (bt[i]==0x05){
                    bt[i]=0x42;
                }
            }

        } catch (Exception e) {
        }
    }


    private void initListener() {

    }

}
