/*
 * Shows a web page for buying 4G data for a device and hands payment links to outside apps.
 * onCreate picks the target iotId, which is the first child's id when the device has children and
 * otherwise the device's own, and logs the stored ICCIDs. It loads a cached plans URL for that id
 * if one exists; otherwise initData decides. initData builds a portal URL from iccid, device name
 * and product key, unless SettingsCtrl succeeds, enable is 1 and a URL is stored for the id, in
 * which case that stored URL is used. initView sets up the WebView, and the back key walks its
 * history before leaving.
 */
package com.aliyun.iot.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.iot.demo.databinding.ActTraffic4gBinding;
import com.example.tool.base.BaseActivity;
import com.example.tool.controller.DeviceController;
import com.example.tool.event.MyEvent;
import com.example.tool.model.DeviceModel;
import com.example.tool.tool.MyCallback;
import com.example.tool.tool.SettingsCtrl;
import com.example.tool.tool.SharePreferenceManager;
import com.seculink.lite.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/Traffic4GActivity")
public class Traffic4GActivity extends BaseActivity {

    private ActTraffic4gBinding mDataBinding;
    private DeviceController deviceController = new DeviceController();
    private Handler uiHandler = new Handler(Looper.myLooper());
    /**
     * Read at the start of onCreate, so injection has to have happened by the time super.onCreate
     * returns; its name and product key go into the portal URL.
     */
    @Autowired(name = "deviceModel")
    public DeviceModel deviceModel;
    /**
     * Set in onCreate, not injected. This is the id that the plans URL, properties and stored URL
     * are looked up by.
     */
    public String iotId;

    /**
     * SIM ICCID from the "iccid" extra, placed in every portal URL; a missing extra appears as the
     * text null in the query.
     */
    @Autowired(name = "iccid")
    public String iccid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_traffic_4g);
        // The log lines only read the ICCIDs cached for the parent and up to two children; they do
        // not affect which page loads.
        if(deviceModel.childDevices.size()!=0){
            iotId = deviceModel.childDevices.get(0).getIotId();
            Log.e("充值连接iccid", "" + SharePreferenceManager.getInstance().getIccId(deviceModel.getIotId()));
            Log.e("充值连接iccid0", "" + SharePreferenceManager.getInstance().getIccId(deviceModel.childDevices.get(0).getIotId()));
            if (deviceModel.childDevices.size() > 1) {
                Log.e("充值连接iccid1", "" + SharePreferenceManager.getInstance().getIccId(deviceModel.childDevices.get(1).getIotId()));
            }
        }else {
            iotId=deviceModel.getIotId();
            Log.e("充值连接iccid2", "" + SharePreferenceManager.getInstance().getIccId(deviceModel.getIotId()));
        }
        Log.e("充值连接", "" + iotId);

        // A non-empty cached plans URL takes priority over everything in initData. Because
        // onCreate already runs on the UI thread, runOnUiThread runs this at once, before initView
        // below applies the WebView settings and client.
        if(!SharePreferenceManager.getInstance().getNet4GPlansUrl(iotId).equals("")){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDataBinding.webview.loadUrl(SharePreferenceManager.getInstance().getNet4GPlansUrl(iotId));
                }
            });
        }else
            initData();
        initView();
        initListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getTYPE()) {
            case FINISH:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back through the page history; only when there is none does it fall to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mDataBinding.webview.canGoBack()) {
            mDataBinding.webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initData() {
        // Without an id there is nothing to query, so the portal URL is loaded straight away.
        if (iotId == null || "".equals(iotId)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Values are joined without URL encoding: iccid, dn for the device name and pk
                    // for the product key.
                    String url = "https://traffic.portal.example/" + "?iccid=" + iccid + "&dn=" + deviceModel.getDeviceName() + "&pk=" + deviceModel.getProductKey();
                    Log.e("充值连接iccidurl", "" + url);
                    if (mDataBinding.webview != null && url != null) {
                        mDataBinding.webview.loadUrl(url);
                    }
                }
            });
        } else {
            // The callback rereads the enable flag, URL and vendor id for iotId from
            // SharePreferenceManager. Each branch loads through runOnUiThread, so the WebView is
            // touched on the UI thread whatever thread calls back.
            SettingsCtrl.getInstance().getProperties(iotId, new MyCallback() {
                @Override
                public void onComplete(boolean success) {
                    if (success) {
                        // A stored URL is used only when enable is 1 and the URL is non-null and
                        // non-empty.
                        if (SharePreferenceManager.getInstance().getEnable(iotId) == 1) {
                            if (SharePreferenceManager.getInstance().getURL(iotId) != null && !SharePreferenceManager.getInstance().getURL(iotId).equals("")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String url = SharePreferenceManager.getInstance().getURL(iotId);
                                        Log.e("充值连接iccidurl", "" + url);
                                        mDataBinding.webview.loadUrl(url);
                                    }
                                });


                            } else if (SharePreferenceManager.getInstance().getVendorID(iotId) == 0) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String url = "https://traffic.portal.example/" + "?iccid=" + iccid + "&dn=" + deviceModel.getDeviceName() + "&pk=" + deviceModel.getProductKey();
                                        Log.e("充值连接iccidurl", "" + url);
                                        if (mDataBinding.webview != null && url != null) {
                                            mDataBinding.webview.loadUrl(url);
                                        }
                                    }
                                });
                            } else if (SharePreferenceManager.getInstance().getVendorID(iotId) == 1) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String url = "https://traffic.portal.example/" + "?iccid=" + iccid + "&dn=" + deviceModel.getDeviceName() + "&pk=" + deviceModel.getProductKey();
                                        Log.e("充值连接iccidurl", "" + url);
                                        if (mDataBinding.webview != null && url != null) {
                                            mDataBinding.webview.loadUrl(url);
                                        }
                                    }
                                });
                            } else if (SharePreferenceManager.getInstance().getVendorID(iotId) == 2) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String url = "https://traffic.portal.example/" + "?iccid=" + iccid + "&dn=" + deviceModel.getDeviceName() + "&pk=" + deviceModel.getProductKey();
                                        Log.e("充值连接iccidurl", "" + url);
                                        if (mDataBinding.webview != null && url != null) {
                                            mDataBinding.webview.loadUrl(url);
                                        }
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String url = "https://traffic.portal.example/" + "?iccid=" + iccid + "&dn=" + deviceModel.getDeviceName() + "&pk=" + deviceModel.getProductKey();
                                        Log.e("充值连接iccidurl", "" + url);
                                        if (mDataBinding.webview != null && url != null) {
                                            mDataBinding.webview.loadUrl(url);
                                        }
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String url = "https://traffic.portal.example/" + "?iccid=" + iccid + "&dn=" + deviceModel.getDeviceName() + "&pk=" + deviceModel.getProductKey();
                                    Log.e("充值连接iccidurl", "" + url);
                                    if (mDataBinding.webview != null && url != null) {
                                        mDataBinding.webview.loadUrl(url);
                                    }
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String url = "https://traffic.portal.example/" + "?iccid=" + iccid + "&dn=" + deviceModel.getDeviceName() + "&pk=" + deviceModel.getProductKey();
                                Log.e("充值连接iccidurl", "" + url);
                                if (mDataBinding.webview != null && url != null) {
                                    mDataBinding.webview.loadUrl(url);
                                }
                            }
                        });

                    }
                }
            });
        }
    }

    private void initView() {
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);
        WebSettings settings = mDataBinding.webview.getSettings();
        // LOAD_NO_CACHE makes each load fetch from the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);  // 打开本地DOM存储
        settings.setDatabaseEnabled(true);  //打开数据库
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        mDataBinding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Once the activity is finishing, returning false lets the WebView handle the URL
                // itself and starts no outside app.
                if (isFinishing())
                    return false;
                // The alipays and weixin payment schemes cannot be loaded by the WebView, so they
                // are sent to whatever app is registered for them.
                boolean b = (url.startsWith("alipays://platformapi") ||
                        url.startsWith("weixin://wap/pay?") ||
                        url.startsWith("weixin://dl/business/?"));
                if (b) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e("充值连接", "" + e);
                    }
                    return true;
                }
                // Any other URL loads inside the WebView.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isFinishing())
                    return;
                // The title is updated only while the screen is live and the page has a non-empty
                // title, so a page without one keeps the previous text.
                if (null == mDataBinding.tvTitle || view == null || view.getTitle() == null || "".equals(view.getTitle()))
                    return;
                mDataBinding.tvTitle.setText(TextUtils.isEmpty(view.getTitle()) != true ? view.getTitle() : "");
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError err) {
                // Certificate errors are handled by the platform default, which cancels the load
                super.onReceivedSslError(view, handler, err);
            }

        });
    }

    private void initListener() {
    }
}
