/*
 * Shows a device's QR code and owner name, and lets the user save the code as an image. The device
 * comes in through the "deviceModel" route extra and must be set before onCreate, because initView
 * draws the QR code from it once. onResume then rebinds the model and refreshes the owner label
 * each time the page returns. Flags stored in SharePreferenceManager under the device's iotId
 * decide what the QR string carries, and a FINISH event on EventBus closes the page.
 */
package com.aliyun.iot.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.aliyun.iot.aep.sdk.login.data.UserInfo;
import com.aliyun.iot.demo.databinding.ActDeviceCodeBinding;
import com.example.tool.R;
import com.example.tool.base.BaseActivity;
import com.example.tool.event.MyEvent;
import com.example.tool.model.DeviceModel;
import com.example.tool.tool.BitmapUtil;
import com.example.tool.tool.DensityUtil;
import com.example.tool.tool.FileUtil;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.SharePreferenceManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path="/app/DeviceCodeActivity")
public class DeviceCodeActivity extends BaseActivity {

	private ActDeviceCodeBinding mDataBinding;
	private Handler uiHandler = new Handler();

	/**
	 * Must be non-null before onCreate, since initQrCode and onResume read it and its childDevices
	 * list.
	 */
	@Autowired(name = "deviceModel")
	public DeviceModel device;

	/**
	 * The device whose owner is shown: the first child when the device has children, otherwise the
	 * device itself.
	 */
	public DeviceModel selectModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//使用DataBinding方式绑定
		mDataBinding = DataBindingUtil.setContentView(this, com.seculink.lite.R.layout.act_device_code);

		initView();
		initListener();

		//注册EventBus
		if (!EventBus.getDefault().isRegistered(this) )EventBus.getDefault().register(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mDataBinding.setModel(device);
		if(device.childDevices.size()!=0) {
			selectModel = device.childDevices.get(0);
		}else{
			selectModel=device;
		}

		// An empty stored owner falls back to the signed-in user's name. getUserNick returns null
		// when nobody is signed in, which is shown as empty text.
		if (SharePreferenceManager.getInstance().getDeviceOwner(selectModel.getIotId()).isEmpty()){
			String nick = getUserNick();
			mDataBinding.tvOwned.setText(nick != null ? nick : "");
		}else {
			mDataBinding.tvOwned.setText(""+ SharePreferenceManager.getInstance().getDeviceOwner(selectModel.getIotId()));
		}
	}

	//EventBus收订阅
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MyEvent event) {
        // Only FINISH is acted on; any other event type passes through the switch with no effect.
        if (event ==null) return;
		switch (event.getTYPE()) {
			case FINISH://退出本页面
				finish();
				break;
		}
	}


	/**
	 * Picks a display name for the signed-in user, in this order: the nick (unless it is empty or
	 * the text "null" in any case), then phone, email and openId, and finally a localized
	 * placeholder. Returns "" if the user is signed in but has no user info, and null if nobody is
	 * signed in.
	 */
	private String getUserNick() {
		if (LoginBusiness.isLogin()) {
			UserInfo userInfo = LoginBusiness.getUserInfo();
			if (userInfo != null) {
				if (!TextUtils.isEmpty(userInfo.userNick) && !"null".equalsIgnoreCase(userInfo.userNick)) {
					return userInfo.userNick;
				} else if (!TextUtils.isEmpty(userInfo.userPhone)) {
					return userInfo.userPhone;
				} else if (!TextUtils.isEmpty(userInfo.userEmail)) {
					return userInfo.userEmail;
				} else if (!TextUtils.isEmpty(userInfo.openId)) {
					return userInfo.openId;
				} else {
					return getString(R.string.username_not_obtained);
				}

			} else {
				return "";
			}
		} else {
			return null;
		}
	}

	private void initView() {
		//状态栏颜色
		setSystemBarColorAndTitleColor(true, Color.WHITE, false);

		initQrCode();
	}

	private void initListener() {
		mDataBinding.tvSaveCode.setOnClickListener(tvSaveCodeListener);
	}

	//保存二维码
	private OnMultiClickListener tvSaveCodeListener = new OnMultiClickListener() {
		@Override
		public void onMultiClick(View v) {
			// Renders the layoutCode view, QR code included, to a bitmap and saves it. The success
			// toast follows the save call directly.
			FileUtil.saveBitmap(DeviceCodeActivity.this, BitmapUtil.LoadBitmapFromView(mDataBinding.layoutCode));
			showToast(getString(R.string.save_success));
		}
	};

	private void initQrCode() {
		// When support4G equals 1, the code carries the ICCID and bd=1; otherwise it carries only
		// pk, dn and bd=0. Both ternary arms build the same text, so having child devices changes
		// nothing here.
		if (SharePreferenceManager.getInstance().getSupport4G(device.getIotId())==1){
			Bitmap bitmap = BitmapUtil.createQRCodeBitmap(device.childDevices.size() != 0 ? ("&pk=" + device.getProductKey() + "&dn=" + device.getDeviceName() + "&ic="+SharePreferenceManager.getInstance().getIccId(device.getIotId())+"&bd=1"):("&pk=" + device.getProductKey() + "&dn=" + device.getDeviceName() +"&ic="+SharePreferenceManager.getInstance().getIccId(device.getIotId())+"&bd=1"), DensityUtil.dip2px(this,160), DensityUtil.dip2px(this,160), "UTF-8", "L", "2", Color.BLACK, Color.WHITE);
			mDataBinding.ivQRCode.setImageBitmap(bitmap);
		}else {
			Bitmap bitmap = BitmapUtil.createQRCodeBitmap(device.childDevices.size() != 0 ? ("&pk=" + device.getProductKey() + "&dn=" + device.getDeviceName()+"&bd=0"):("&pk=" + device.getProductKey() + "&dn=" + device.getDeviceName()+"&bd=0"), DensityUtil.dip2px(this,160), DensityUtil.dip2px(this,160), "UTF-8", "L", "2", Color.BLACK, Color.WHITE);
			mDataBinding.ivQRCode.setImageBitmap(bitmap);
		}

				// Runs after the image above is set, so it replaces that image. When SIM plans are
				// not hidden, the vendor ID is 3 and enable is 1, the code carries the IMEI in
				// place of the ICCID. For example, pk "a", dn "b" and IMEI "c" give
				// "&pk=a&dn=b&imei=c&bd=1".
				if (SharePreferenceManager.getInstance().getHideSIMPlans(device.getIotId())==0) {

				if (SharePreferenceManager.getInstance().getVendorID(device.getIotId()) == 3) {
					if (SharePreferenceManager.getInstance().getEnable(device.getIotId()) == 1) {
						Bitmap bitmap = BitmapUtil.createQRCodeBitmap("&pk=" + device.getProductKey() + "&dn=" + device.getDeviceName() + "&imei="+SharePreferenceManager.getInstance().getImei(device.getIotId())+"&bd=1", DensityUtil.dip2px(this,160), DensityUtil.dip2px(this,160), "UTF-8", "L", "2", Color.BLACK, Color.WHITE);
						mDataBinding.ivQRCode.setImageBitmap(bitmap);

					}
				}
			}

	}

}
