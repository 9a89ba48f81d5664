/*
 * Shows a device's stored details (owner, IP, MAC, firmware, ICCIDs, IMEI and 4G module version)
 * and offers renaming, copy buttons and a link to the QR code page. The device comes in through
 * the "deviceModel" route extra. onResume registers a preference listener and fills the screen
 * from the first child device when there is one, and from the device itself otherwise. Almost
 * every field is read from SharePreferenceManager by iotId rather than from the model. Renaming
 * goes through DeviceController for the device and each of its children, then broadcasts the new
 * name on EventBus; a FINISH event closes the page.
 */
package com.aliyun.iot.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.aliyun.iot.aep.sdk.login.data.UserInfo;
import com.aliyun.iot.demo.databinding.ActDeviceInfoBinding;
import com.example.tool.R;
import com.example.tool.base.BaseActivity;
import com.example.tool.base.HttpResultInterface;
import com.example.tool.controller.DeviceController;
import com.example.tool.event.EventType;
import com.example.tool.event.MyEvent;
import com.example.tool.model.DeviceModel;
import com.example.tool.tool.CopyUtil;
import com.example.tool.tool.DialogUtil;
import com.example.tool.tool.MyCallback;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.SettingsCtrl;
import com.example.tool.tool.SharePreferenceManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path="/app/DeviceInfoActivity")
public class DeviceInfoActivity extends BaseActivity {

	private ActDeviceInfoBinding mDataBinding;
	/**
	 * Created on the main thread during construction, so runnables posted to it run on the UI
	 * thread. The network callbacks below use it to touch views.
	 */
	private Handler uiHandler = new Handler();

	private DeviceController deviceController = new DeviceController();

	@Autowired(name = "deviceModel")
	public DeviceModel deviceModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//使用DataBinding方式绑定
		mDataBinding = DataBindingUtil.setContentView(this, com.seculink.lite.R.layout.act_device_info);

		initView();
		initListener();

		//注册EventBus
		if (!EventBus.getDefault().isRegistered(this) )EventBus.getDefault().register(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharePreferenceManager.getInstance().registerOnCallSetListener(mSPModifyListener);
		// A device with children is shown through its first child; for example, a device with
		// three children shows childDevices.get(0).
		if(deviceModel.childDevices.size()!=0) {
			setData(deviceModel.childDevices.get(0));
		}else{
			setData(deviceModel);
		}

	}

	//EventBus收订阅
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MyEvent event) {
        if (event ==null) return;
		switch (event.getTYPE()) {
			case FINISH://退出本页面
				finish();
				break;
		}
	}

	private void setData(DeviceModel model){

		// Requests the device's properties. The completion callback is empty, so the fields below
		// show the values already stored, not the reply.
		SettingsCtrl.getInstance().getProperties(model.getIotId(), new MyCallback() {
			@Override
			public void onComplete(boolean b) {
			}
		});

		// Only the nick name changes here. A name containing "示例品牌甲" gets a nick with every
		// occurrence replaced by "示例品牌乙"; for example, "示例品牌甲 X1" becomes "示例品牌乙 X1".
		if(model.getName().contains("示例品牌甲")){model.setNickName(model.getName().replace("示例品牌甲", "示例品牌乙"));}
		mDataBinding.setModel(model);

		// An empty stored owner falls back to the signed-in user's name, and null (nobody signed
		// in) is shown as empty text.
		if (SharePreferenceManager.getInstance().getDeviceOwner(model.getIotId()).isEmpty()){
			String nick = getUserNick();
			mDataBinding.tvOwner.setText(nick != null ? nick : "");
		}else {
			mDataBinding.tvOwner.setText(""+ SharePreferenceManager.getInstance().getDeviceOwner(model.getIotId()));
		}
		//IP
		mDataBinding.tvIp.setText(SharePreferenceManager.getInstance().getDeviceIP(model.getIotId()));
		//MAC
		mDataBinding.tvMac.setText(SharePreferenceManager.getInstance().getDeviceMAC(model.getIotId()));
		//设备固件版本
		mDataBinding.tvFirmwareVersion.setText(SharePreferenceManager.getInstance().getFirmwareVersion(model.getIotId()));
		// An empty ICCID hides the ICCID row. The dual-card branch below sets its text and shows
		// the row again.
		if(!"".equals(SharePreferenceManager.getInstance().getIccId(model.getIotId()))) {
			mDataBinding.tvIccid.setText(SharePreferenceManager.getInstance().getIccId(model.getIotId()));
		}
		else mDataBinding.layoutIccid.setVisibility(View.GONE);

		// Masks bit 19 (0x80000) and shifts it down to the lowest bit, so any value with that bit
		// set, such as 0x80001, selects dual-card mode. In that mode card 1's ICCID goes in the
		// main row, which is made visible even if the empty-ICCID check hid it.
		if(((SharePreferenceManager.getInstance().getPageControlEx(model.getIotId())&0x80000)>>19==1)){
			mDataBinding.tvIccid.setText(SharePreferenceManager.getInstance().getIccId1(model.getIotId()));
			mDataBinding.layoutIccid.setVisibility(View.VISIBLE);
			//卡2 写在另一块区域
			mDataBinding.layoutIccid2.setVisibility(SharePreferenceManager.getInstance().getIccId2(model.getIotId()).equals("")?View.GONE:View.VISIBLE);
			mDataBinding.viewIccid2.setVisibility(SharePreferenceManager.getInstance().getIccId2(model.getIotId()).equals("")?View.GONE:View.VISIBLE);
			//卡2
			mDataBinding.tvIccid2.setText(SharePreferenceManager.getInstance().getIccId2(model.getIotId()));
		}

		mDataBinding.tvImei.setText(SharePreferenceManager.getInstance().getImei(model.getIotId()));
		mDataBinding.tv4gInfo.setText(SharePreferenceManager.getInstance().getNet4gVersion(model.getIotId()));
	}



	/**
	 * Uses the same fallback order as the QR page: nick (not empty and not "null"), phone, email,
	 * openId, then a placeholder. Returns "" when signed in without user info and null when signed
	 * out.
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

	}

	private void initListener() {
		mDataBinding.layoutSaveCode.setOnClickListener(layoutSaveCodeListener);
		mDataBinding.tvEditName.setOnClickListener(tvEditNameListener);
		mDataBinding.tvIccidCopy.setOnClickListener(tvIccidCopyListener);
		mDataBinding.tvDnCopy.setOnClickListener(tvDnCopyListener);
		mDataBinding.layoutIccid2.setOnClickListener(layoutIccid2Listener);
		mDataBinding.tvImeiCopy.setOnClickListener(tvImeiListener);
	}

	//进入保存二维码界面
	private OnMultiClickListener layoutSaveCodeListener = new OnMultiClickListener() {
		@Override
		public void onMultiClick(View v) {
			// Passes the whole device, not the child shown here, so the QR page builds its code
			// from the parent's product key and device name.
			ARouter.getInstance().build("/app/DeviceCodeActivity")
					.withObject("deviceModel", deviceModel)
					.navigation();
		}
	};

	//编辑名称
	private OnMultiClickListener tvEditNameListener = new OnMultiClickListener() {
		@Override
		public void onMultiClick(View v) {
			DialogUtil.showEditDiaLog(DeviceInfoActivity.this, getString(R.string.device_name), deviceModel.getName(), new DialogUtil.OnEditClickListener() {
				@Override
				public void onEditClick(final String content) {

					// An empty name is dropped without a request or a message.
					if (content.isEmpty()) return;

					// Each callback posts its work to uiHandler, so views and toasts are touched
					// on the main thread.
					deviceController.setDeviceName(deviceModel.getIotId(), content, new HttpResultInterface() {
						@Override
						public void onError() {
							uiHandler.post(new Runnable() {
								@Override
								public void run() {
									showToast(getString(com.seculink.lite.R.string.network_error));
								}
							});
						}

						@Override
						public void onSuccess(Object o) {
							uiHandler.post(new Runnable() {
								@Override
								public void run() {
									// The local model and the binding change only after the server
									// accepts the name. SET_DEVICE_NAME carries the updated model
									// to other subscribers.
									deviceModel.setNickName(content);
									EventBus.getDefault().post(new MyEvent(EventType.SET_DEVICE_NAME, deviceModel));
									mDataBinding.setModel(deviceModel);
									showToast(getString(com.seculink.lite.R.string.mofify_succeed));
								}
							});
						}

						@Override
						public void onMSG(final Object object) {
							uiHandler.post(new Runnable() {
								@Override
								public void run() {
									// The message object is cast to String, so the controller must
									// pass text here.
									showToast((String) object);
								}
							});
						}
					});

					// Each child gets the same name. Its request is sent right after the parent's
					// without waiting for it, and the child results are ignored.
					if(deviceModel!=null&&deviceModel.childDevices!=null&&deviceModel.childDevices.size()!=0) {
						for (int i = 0; i < deviceModel.childDevices.size(); i++) {
							deviceController.setDeviceName(deviceModel.childDevices.get(i).getIotId(), content, new HttpResultInterface() {
								@Override
								public void onError() {

								}

								@Override
								public void onSuccess(Object o) {

								}

								@Override
								public void onMSG(Object object) {

								}
							});
						}
					}
				}
			});
		}
	};
				private OnMultiClickListener tvIccidCopyListener = new OnMultiClickListener() {
					@Override
					public void onMultiClick(View v) {
                        // Copies the visible text, which in dual-card mode is card 1's ICCID.
                        CopyUtil.Copy(DeviceInfoActivity.this, mDataBinding.tvIccid.getText().toString());
					}
				};
				private OnMultiClickListener tvDnCopyListener = new OnMultiClickListener() {
					@Override
					public void onMultiClick(View v) {
						CopyUtil.Copy(DeviceInfoActivity.this, deviceModel.getDeviceName());
					}
				};

				private OnMultiClickListener layoutIccid2Listener = new OnMultiClickListener() {
					@Override
					public void onMultiClick(View v) {
						// Copies card 2's ICCID as stored under deviceModel's own iotId.
						CopyUtil.Copy(DeviceInfoActivity.this, SharePreferenceManager.getInstance().getIccId2(deviceModel.getIotId()));
					}
				};
				private OnMultiClickListener tvImeiListener = new OnMultiClickListener() {
					@Override
					public void onMultiClick(View v) {
						// Copies the IMEI stored under deviceModel's own iotId.
						CopyUtil.Copy(DeviceInfoActivity.this, SharePreferenceManager.getInstance().getImei(deviceModel.getIotId()));
					}
				};
    private SharePreferenceManager.OnCallSetListener mSPModifyListener = new SharePreferenceManager.OnCallSetListener() {
        @Override
        public void onCallSet(final String key, final String value) {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
				}
			});
        }
    };
}
