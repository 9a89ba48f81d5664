// Test-side stand-in for a camera's side of Bluetooth LE Wi-Fi provisioning, over Robolectric's Bluetooth shadows.
package com.aliyun.iot.ui;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.alink.linksdk.tmp.NetworkCamera;
import com.aliyun.iot.aep.sdk.apiclient.CloudState;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The camera's side of Bluetooth LE provisioning, a plain stand-in: it advertises its name,
 * accepts a GATT link (one write and one notify characteristic) and answers the app's text
 * commands. It joins the stand-in router when given its name and password; the stand-in
 * network's camera (if any) then comes online. On "UNBIND?" that camera asks the cloud to drop
 * its bindings.
 */
final class BleCamera extends BluetoothGattCallback {
    /** The stand-in home router the cameras join. */
    static final String ROUTER = "Home";
    static final String ROUTER_PWD = "12345678";

    private static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    final BluetoothDevice device;
    /** Every command the app wrote, in order. */
    final List<String> commands = new ArrayList<>();
    private final NetworkCamera network;
    private final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic notify =
            new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
    private final Handler air = new Handler(Looper.getMainLooper());
    private BluetoothGattCallback app;
    private BluetoothGatt gatt;
    private String ssid;
    private String pwd;
    private String status = "wifi_wait";

    BleCamera(String address, String name, NetworkCamera network) {
        this.network = network;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        shadowOf(device).setGattConnectionInterceptor(g -> {
            gatt = g;
            ShadowBluetoothGatt link = shadowOf(g);
            app = link.getGattCallback();
            link.setGattCallback(this);
            link.addDiscoverableService(service);
            air.post(() -> link.notifyConnection(address));
        });
    }

    /** One advertisement, seen by every running scan. */
    void advertise() {
        for (ScanCallback scan : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks())) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -60, 0));
        }
    }

    List<BluetoothGatt> links() {
        return shadowOf(device).getBluetoothGatts();
    }

    private void answer(String command) {
        if ("PK&DN?".equals(command) && network != null) {
            send("pk=" + network.getProductKey() + "&dn=" + network.getDeviceName());
        } else if (command.startsWith("SSID:")) {
            ssid = command.substring(5);
        } else if (command.startsWith("PWD:")) {
            pwd = command.substring(4);
            status = "wifi_connecting";
        } else if ("STATUS?".equals(command)) {
            send("STATUS=" + status);
            if ("wifi_connecting".equals(status)) {
                boolean joined = ROUTER.equals(ssid) && ROUTER_PWD.equals(pwd);
                status = joined ? "wifi_success" : "wifi_failed";
                if (joined && network != null) {
                    network.setOnline(true);
                }
            }
        } else if ("UNBIND?".equals(command) && network != null) {
            CloudState.releaseByDevice(network.getIotId());
        }
    }

    private void send(String text) {
        app.onCharacteristicChanged(gatt, notify, text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        app.onConnectionStateChange(g, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        app.onServicesDiscovered(g, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
        app.onDescriptorWrite(g, descriptor, status);
    }

    @Override
    public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
        app.onMtuChanged(g, mtu, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
        final String command = new String(characteristic.getValue(), StandardCharsets.UTF_8);
        commands.add(command);
        app.onCharacteristicWrite(g, characteristic, status);
        air.post(() -> answer(command));
    }
}
