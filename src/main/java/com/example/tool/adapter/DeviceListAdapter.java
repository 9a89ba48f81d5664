/*
 * Binds a list of DeviceModel entries to data-bound device cards showing status, a cached preview
 * image, like state and battery level. onBindViewHolder first resets the recycled card's images,
 * text and alpha. It then defers sizing and preview loading to a one-shot pre-draw listener, which
 * for status 3 also fetches the device state and posts the offline time back through uiHandler.
 * Play, cloud, share and like taps are forwarded by position to the OnItemClickListener. Battery
 * and dormancy display come from per-device values in SharePreferenceManager, keyed by the first
 * child device's iotId when one exists.
 */
package com.example.tool.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.bumptech.glide.Glide;
import com.example.tool.R;
import com.example.tool.base.HttpResultInterface;
import com.example.tool.controller.DeviceController;
import com.example.tool.databinding.ItemListDeviceBinding;
import com.example.tool.model.BatteryModel;
import com.example.tool.model.DeviceModel;
import com.example.tool.model.DeviceStateModel;
import com.example.tool.tool.MMKVUtils;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.SharePreferenceManager;
import com.example.tool.tool.TimeUtil;

import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> {

    private List<DeviceModel> itemList;
    private LayoutInflater layoutInflater;
    private Context context;
    private LVLivePlayer player;
    private int countWakeUp = 0;

    /**
     * Overwritten on every bind with the first child device, or the device itself when it has no
     * children; the battery and dormancy code further down reads its iotId and status.
     */
    DeviceModel model = null;
    /**
     * Bound to the looper of the thread that constructs the adapter; the device-state callback
     * posts its UI changes here.
     */
    private Handler uiHandler = new Handler(Looper.myLooper());

    public DeviceListAdapter(Context context, List<DeviceModel> itemList) {
        this.context = context;
        this.itemList = itemList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemListDeviceBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(layoutInflater.getContext()), R.layout.item_list_device, parent, false);
        ViewHolder viewHolder = new ViewHolder(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // With an empty list the method returns before touching the holder.
        if (itemList == null || itemList.size() == 0) return;
        holder.binding.llState.bringToFront();
        // When the name contains one fixed substring, the nickname is set to the name with it
        // replaced by another; the model is changed in place, so the edit persists after the bind.
        if(itemList.get(position).getName().contains("甲乙科技")){
            itemList.get(position).setNickName( itemList.get(position).getName().replace("甲乙科技","丙丁品牌"));
        }
        holder.binding.ivPreview.setRatio(16f / 9f);
        // Only status 1 counts as online, both for the selected state here and for the state text
        // below.
        holder.binding.llState.setSelected(itemList.get(position).getStatus() == 1);
        holder.binding.ivLike.setSelected(itemList.get(position).isLike());
        // Recycled holders still show the previous device's preview, offline time, dimming and
        // state icon, so all of them are reset before the new model is bound.
        Glide.with(context).clear(holder.binding.ivPreview);
        holder.binding.ivPreview.setImageResource(0);
        holder.binding.ivPreview2.setImageResource(0);
        holder.binding.ivPreview2.setVisibility(View.GONE);
        holder.binding.ivPreview.setAlpha(1f);
        holder.binding.tvOutLineTime.setText("");
        holder.binding.ivState.setImageDrawable(null);
        holder.binding.setModel(itemList.get(position));
        holder.binding.tvState.setText(itemList.get(position).getStatus() == 1 ? R.string.online : R.string.offline);

        holder.binding.ivPreview.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //设置移除监听，否则重复监听
                holder.binding.ivPreview.getViewTreeObserver().removeOnPreDrawListener(this);
                int width = holder.binding.ivPreview.getWidth();
                // Integer division runs first, so a width of 1080 gives 1080 / 16 = 67, then 67 *
                // 9 = 603 pixels rather than 607.5; the play layout gets that height.
                int height = width / 16 * 9;
                setViewLayoutParams(holder.binding.layoutPlay, ViewGroup.LayoutParams.WRAP_CONTENT, height);

                synchronized (this) {
                    String iotid;

                    // The preview is keyed by the first child device's iotId when there are
                    // children, matching the model chosen further down.
                    if(itemList.get(position).childDevices.size()!=0){
                        iotid = itemList.get(position).childDevices.get(0).getIotId();
                    }else{
                        iotid = itemList.get(position).getIotId();
                    }

                    String devicePreview = MMKVUtils.getDevicePreview(iotid);
                    // The cached value is applied only when it contains the iotId, so a missing
                    // entry or one without that iotId leaves the preview blank.
                    if (devicePreview != null && devicePreview.contains(iotid)) {
                        Log.e("设置预览图",iotid+" "+devicePreview);
                        Glide.with(context).load(devicePreview).into(holder.binding.ivPreview);
                    }
                }
                // Status 3 triggers a state request; unlike the preview lookup, this uses the
                // listed device's own iotId.
                if (itemList.get(position).getStatus() == 3) {
                    // Captured so the posted update can detect that the holder was rebound to
                    // another device while the request was pending, and drop the result.
                    final DeviceModel boundModel = itemList.get(position);
                    DeviceController controller = new DeviceController();
                    controller.getDeviceStates(itemList.get(position).getIotId(), new HttpResultInterface() {
                        @Override
                        public void onSuccess(Object result) {
                            DeviceStateModel deviceStateModel = (DeviceStateModel) result;
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (holder.binding.getModel() != boundModel) {
                                        return;
                                    }
                                    // The timestamp is formatted by TimeUtil, and the card is
                                    // dimmed to half alpha to mark the device as offline.
                                    String text = context.getResources().getText(R.string.time_of_off_line) + "：" + TimeUtil.TimeStamp2Date(deviceStateModel.time + "");
                                    holder.binding.tvOutLineTime.setText(text);
                                    holder.binding.ivPreview.setAlpha(0.5f);
                                }
                            });
                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onMSG(Object msg) {

                        }
                    });
                }
                // Returning true lets the current draw pass go ahead.
                return true;
            }
        });

        //获取设备对象
        if(itemList.get(position).childDevices.size()!=0){
            model = itemList.get(position).childDevices.get(0);
        }else{
            model = itemList.get(position);
        }

        // Each listener passes the position captured at bind time; like taps also pass that row's
        // iotId.
        holder.binding.layoutPlay.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onPlayClick(position);
                }
            }
        });
        holder.binding.ivCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onCloudClick(position);
                }
            }
        });
        holder.binding.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShareClick(position);
                }
            }
        });

        holder.binding.ivLike.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onLikeClick(position, itemList.get(position).getIotId());
                }
            }
        });

        Log.e("是否低功耗设备",""+ SharePreferenceManager.getInstance().getLowPower(model.getIotId()));
        // A low-power flag of 1 turns on the battery and dormancy display; any other value hides
        // the battery layout.
        if(SharePreferenceManager.getInstance().getLowPower(model.getIotId())==1){
            // The stored per-device status string is parsed by fastjson into a BatteryModel.
            BatteryModel batteryModel = JSON.parseObject( SharePreferenceManager.getInstance().getLowPowerDeviceStatus(model.getIotId()),BatteryModel.class);
            // A missing status or a capacity of 0 hides the battery layout.
            if(batteryModel!=null && batteryModel.BatteryCapacity!=0){
                holder.binding.layoutBattery.setVisibility(View.VISIBLE);
                holder.binding.layoutBattery.bringToFront();
                holder.binding.tvBattery.setText(batteryModel.BatteryCapacity+"");
                Log.e("电量",batteryModel.BatteryCapacity+"");
                // A solar panel voltage of at least 3.8 counts as charging and selects the charger
                // icon set.
                if(batteryModel.SolarPanelVoltage>=3.8){
                    holder.binding.ivBatteryCharger.setVisibility(View.VISIBLE);
                    // Ranges share their endpoints and the first match wins, so a capacity of 80
                    // gets the 100 icon and 60 gets the 80 icon; a capacity above 100 matches no
                    // branch and keeps the previous icon.
                    if (batteryModel.BatteryCapacity<=100 && batteryModel.BatteryCapacity>=80){
                        holder.binding.ivBattery.setImageResource(R.mipmap.icon_battery_100_charger);
                    }else if (batteryModel.BatteryCapacity<=80 && batteryModel.BatteryCapacity>=60){
                        holder.binding.ivBattery.setImageResource(R.mipmap.icon_battery_80_charger);
                    } else if (batteryModel.BatteryCapacity<=60 && batteryModel.BatteryCapacity>=40) {
                        holder.binding.ivBattery.setImageResource(R.mipmap.icon_battery_60_charger);
                    }else if (batteryModel.BatteryCapacity<=40 && batteryModel.BatteryCapacity>=1){
                        holder.binding.ivBattery.setImageResource(R.mipmap.icon_battery_40_charger);
                    }
                }else{
                    holder.binding.ivBatteryCharger.setVisibility(View.GONE);
                    if (batteryModel.BatteryCapacity<=100 && batteryModel.BatteryCapacity>=80){
                        holder.binding.ivBattery.setImageResource(R.mipmap.icon_battery_100_80);
                    }else if (batteryModel.BatteryCapacity<=80 && batteryModel.BatteryCapacity>=60){
                        holder.binding.ivBattery.setImageResource(R.mipmap.icon_battery_80_60);
                    } else if (batteryModel.BatteryCapacity<=60 && batteryModel.BatteryCapacity>=40) {
                        holder.binding.ivBattery.setImageResource(R.mipmap.icon_battery_60_40);
                    }else if (batteryModel.BatteryCapacity<=40 && batteryModel.BatteryCapacity>=20){
                        holder.binding.ivBattery.setImageResource(R.mipmap.icon_battery_40_20);
                    }else if (batteryModel.BatteryCapacity<=20 && batteryModel.BatteryCapacity>10){
                        // Here 20 falls to the 40_20 icon above and 10 to icon_battery_10 below,
                        // since this branch needs more than 10.
                        holder.binding.ivBattery.setImageResource(R.mipmap.icon_battery_20_10);
                    }else if (batteryModel.BatteryCapacity<=10 && batteryModel.BatteryCapacity>=0){
                        holder.binding.ivBattery.setImageResource(R.mipmap.icon_battery_10);
                    }
                }
            }else{
                holder.binding.layoutBattery.setVisibility(View.GONE);
            }
            // Low-power status 0 on a device reported online shows the yellow dormancy state,
            // overriding the online text set earlier in the bind; otherwise ivState stays cleared.
            int status = SharePreferenceManager.getInstance().getLowPowerStatus(model.getIotId());
            if(status == 0 && model.getStatus()==1){
                holder.binding.ivState.setImageResource(R.drawable.oval_yellow);
                holder.binding.tvState.setText(R.string.dormancy);

            }
        }else{
            holder.binding.layoutBattery.setVisibility(View.GONE);
        }
    }

    /**
     * Layout params are reassigned only when the size differs, so rebinding with the same height
     * does not request another layout.
     */
    public static void setViewLayoutParams(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp.height != height || lp.width != width) {
            lp.width = width;
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Holds the generated binding, through which every view of the card is reached.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemListDeviceBinding binding;

        public ViewHolder(ItemListDeviceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Every callback receives the adapter position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onPlayClick(int position);

        void onCloudClick(int position);

        void onShareClick(int position);

        void onLikeClick(int position, String iotId);
    }

}
