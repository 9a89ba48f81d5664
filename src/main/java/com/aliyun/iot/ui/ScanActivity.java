/*
 * Reads a code either continuously from the camera preview or once from a picture picked in the
 * gallery, and hands the text to onScanResult, which passes it to DeviceController.BindDevice and
 * reacts to its three outcomes on the UI thread. The camera view is resumed only when CAMERA
 * permission is held: by the permission callback on first start, then by onResume, and it is
 * paused in every onPause. The torch button and the torch listener share the selected state of
 * tvFlashlight, so a tap always toggles from the torch's last reported state.
 */
package com.aliyun.iot.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.iot.demo.databinding.ActScanBinding;
import com.example.tool.base.BaseActivity;
import com.example.tool.base.HttpResultInterface;
import com.example.tool.controller.DeviceController;
import com.example.tool.event.EventType;
import com.example.tool.event.MyEvent;
import com.example.tool.tool.OnMultiClickListener;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.seculink.lite.R;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * desc   : 扫一扫
 * The text read from the camera, or from a picture the user picks, is the camera's bind code
 * ("pk=..&dn=.."): it goes to DeviceController.BindDevice. On success the device list is reloaded
 * (INIT_DATA) and the screen closes; a refused bind shows the cloud's message. A code without pk
 * or dn binds nothing. Scanning goes on until the screen closes.
 */
@Route(path = "/app/ScanActivity")
public class ScanActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to recognise the gallery pick; results with any
     * other code are ignored.
     */
    private static final int REQUEST_SELECT_IMG = 0x10;
    /**
     * Longest side, in pixels, a picked picture is sampled down to before it is decoded.
     */
    private static final int MAX_IMG_SIZE = 1024;
    private ActScanBinding mDataBinding;
    /**
     * One controller for the whole screen, reused for every bind attempt, whether the code came
     * from the camera or from a picture.
     */
    private final DeviceController deviceController = new DeviceController();
    /**
     * The code the camera read last, or null.
     */
    private String mLastCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must exist before initView and initListener, which both reach the views
        // through it.
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_scan);
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without the permission the view stays paused; on first start the grant callback in
        // initView resumes it instead.
        if (XXPermissions.isGranted(this, Manifest.permission.CAMERA)) {
            mDataBinding.dbvCustom.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Always paused, so the preview stops while the screen is not in front.
        mDataBinding.dbvCustom.pause();
    }

    private void initView() {
        // The decode callback is set before the permission request, so decoding begins as soon as
        // resume opens the camera.
        setSystemBarColorAndTitleColor(true, Color.BLACK, true);
        mDataBinding.dbvCustom.setStatusText(getString(R.string.scan_tips));
        mDataBinding.tvFlashlight.setText(R.string.scan_light_on);
        // The camera keeps decoding, so another code can follow one that bound nothing.
        mDataBinding.dbvCustom.decodeContinuous(barcodeCallback);

        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        // Grant starts the preview right away, without waiting for the next
                        // onResume.
                        mDataBinding.dbvCustom.resume();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // never is true when the user has refused the permission for good, which
                        // gets a different message from a one-time refusal.
                        if (never) {
                            showToast(getString(R.string.permissions_refuse));
                        } else {
                            showToast(getString(R.string.permissions_fail));
                        }
                    }
                });
    }

    private void initListener() {
        // The torch listener is what keeps the flashlight label in step with the torch, so it must
        // be set for the button to toggle correctly.
        mDataBinding.dbvCustom.setTorchListener(torchListener);
        mDataBinding.layoutFlashlight.setOnClickListener(layoutFlashlightListener);
        mDataBinding.ivSelectImg.setOnClickListener(ivSelectImgListener);
        mDataBinding.btNoDevice.setOnClickListener(btNoDeviceListener);
    }

    /**
     * Called for each decoded frame while continuous decoding runs.
     */
    private final BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // The code stays in view for many frames: each code is handed on once.
            String text = result.getText();
            // Example: the code stays in view for 30 frames, so only the first call binds.
            // mLastCode is never cleared, so after a refused bind the same code is not sent again
            // until a different code has been read in between.
            if (text == null || text.equals(mLastCode)) {
                return;
            }
            mLastCode = text;
            onScanResult(text);
        }
    };

    //手电筒开关
    private final View.OnClickListener layoutFlashlightListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // tvFlashlight is selected only after onTorchOn, so a tap turns the torch off when it
            // is on and on otherwise.
            if (mDataBinding.tvFlashlight.isSelected()) {
                mDataBinding.dbvCustom.setTorchOff();
            } else {
                mDataBinding.dbvCustom.setTorchOn();
            }
        }
    };

    private final DecoratedBarcodeView.TorchListener torchListener = new DecoratedBarcodeView.TorchListener() {
        @Override
        public void onTorchOn() {
            // The label then offers the opposite action: "off" while the torch is lit.
            mDataBinding.tvFlashlight.setSelected(true);
            mDataBinding.tvFlashlight.setText(R.string.scan_light_off);
        }

        @Override
        public void onTorchOff() {
            mDataBinding.tvFlashlight.setSelected(false);
            mDataBinding.tvFlashlight.setText(R.string.scan_light_on);
        }
    };

    //从相册选择二维码图片
    private final OnMultiClickListener ivSelectImgListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // The picked picture comes back to onActivityResult under REQUEST_SELECT_IMG.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQUEST_SELECT_IMG);
        }
    };

    //设备没有二维码: 回到添加设备页用蓝牙或网线添加
    private final OnMultiClickListener btNoDeviceListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // With CLEAR_TOP and SINGLE_TOP, an AddDeviceActivity already in the task is brought
            // back and the screens above it are removed; this screen also finishes itself.
            ARouter.getInstance().build("/app/AddDeviceActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation(ScanActivity.this);
            finish();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no URI, does nothing.
        if (requestCode == REQUEST_SELECT_IMG && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String text = decodeImage(data.getData());
            // decodeImage returns null for any failure, so a missing code and an unreadable file
            // both show the same message.
            if (TextUtils.isEmpty(text)) {
                showToast(getString(R.string.scan_img_fail));
                return;
            }
            // Picture results bypass the mLastCode check and are bound even if the camera just
            // read the same text.
            onScanResult(text);
        }
    }

    /**
     * Binds the camera whose code was read.
     */
    private void onScanResult(String text) {
        // Each callback wraps its work in runOnUiThread, so toasts and finish run on the main
        // thread whatever thread calls back.
        deviceController.BindDevice(text, new HttpResultInterface() {
            @Override
            public void onSuccess(Object data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(getString(R.string.bind_success));
                        //需要刷新首页
                        EventBus.getDefault().post(new MyEvent(EventType.INIT_DATA, true));
                        finish();
                    }
                });
            }

            @Override
            public void onError() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // onError gets a fixed message; onMSG shows whatever the cloud returned,
                        // as text.
                        showToast(getString(R.string.network_error));
                    }
                });
            }

            @Override
            public void onMSG(Object msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(String.valueOf(msg));
                    }
                });
            }
        });
    }

    /**
     * Reads a QR code (or any format MultiFormatReader knows) from a picture. Returns null when
     * the picture cannot be read or holds no code.
     */
    private String decodeImage(Uri uri) {
        try {
            // Two passes over the picture: the first reads only its size, the second decodes it at
            // a reduced scale.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds no pixels are loaded; only outWidth and outHeight are
            // filled.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sampleSize = 1;
            // Example: 4000×3000 gives 4000/1, 4000/2 = 2000, then 4000/4 = 1000 ≤ 1024, so
            // sampleSize is 4 and the bitmap is about 1000×750.
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_IMG_SIZE) {
                sampleSize *= 2;
            }
            // Fresh options so inJustDecodeBounds is false and real pixels are decoded.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Bitmap bitmap;
            // The first stream was closed by its try block, so the picture is opened again.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            // decodeStream returns null when the data is not a picture it can read.
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One ARGB int per pixel, which RGBLuminanceSource turns into gray levels; at 1000×750
            // that is 750,000 ints.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            // TRY_HARDER spends more time searching, which helps with photos of codes at an angle
            // or in poor light.
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            // decode throws when no code is found; that lands in the catch below and becomes null.
            return new MultiFormatReader().decode(binaryBitmap, hints).getText();
        } catch (Exception e) {
            // Any failure, such as an unreadable URI or no code, ends in null and so in the
            // scan_img_fail toast.
            e.printStackTrace();
            return null;
        }
    }
}
