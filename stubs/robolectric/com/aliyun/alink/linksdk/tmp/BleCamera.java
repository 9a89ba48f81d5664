// Stand-in for a camera's side of Bluetooth LE Wi-Fi provisioning, over Robolectric's Bluetooth shadows (only the Robolectric build compiles it).
package com.aliyun.alink.linksdk.tmp;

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

import com.aliyun.iot.aep.sdk.apiclient.CloudState;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The camera's side of Bluetooth LE provisioning, a plain stand-in: it advertises its name,
 * accepts a GATT link (one write and one notify characteristic) and answers the app's text
 * commands. It joins the stand-in router when given its name and password; the stand-in
 * network's camera (if any) then comes online. On "UNBIND?" that camera asks the cloud to drop
 * its bindings.
 *
 * Each unbound Wi-Fi camera of the data file (CameraNetwork) with a "ble" name and address is one,
 * made on first use; they advertise when the app starts a scan (ShadowBleScanner). They belong to
 * the phone's Bluetooth adapter: Robolectric gives each test a new one, and with it new cameras.
 */
public final class BleCamera extends BluetoothGattCallback {
    /** The stand-in home router the cameras join. */
    public static final String ROUTER = "Home";
    public static final String ROUTER_PWD = "12345678";

    private static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** The data file's cameras by BLE address. */
    private static final Map<String, BleCamera> standIns = new HashMap<>();

    public final BluetoothDevice device;
    /** Every command the app wrote, in order. */
    public final List<String> commands = new ArrayList<>();
    /** The stand-in network's camera, looked up when needed (the network is read afresh on reset). */
    private final String iotId;
    private final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic notify =
            new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
    private final Handler air = new Handler(Looper.getMainLooper());
    private BluetoothGattCallback app;
    private BluetoothGatt gatt;
    private String ssid;
    private String pwd;
    private String status = "wifi_wait";

    /** A camera at this address; iotId names its camera of the stand-in network, or is null. */
    public BleCamera(String address, String name, String iotId) {
        this.iotId = iotId;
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

    /** The data file's camera at this BLE address, or null. */
    public static synchronized BleCamera of(String address) {
        for (NetworkCamera network : CameraNetwork.getInstance().getCameras()) {
            if (address.equals(network.getBleAddress())) {
                BleCamera camera = standIns.get(address);
                if (camera == null || camera.device != BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)) {
                    camera = new BleCamera(address, network.getBleName(), network.getIotId());
                    standIns.put(address, camera);
                }
                return camera;
            }
        }
        return null;
    }

    /** The data file's unbound Wi-Fi cameras that have a BLE name and address. */
    static List<BleCamera> inRange() {
        List<BleCamera> cameras = new ArrayList<>();
        for (NetworkCamera network : CameraNetwork.getInstance().getCameras()) {
            if ("wifi".equals(network.getKind()) && network.getSeedOwner() == null && network.getBleAddress() != null) {
                cameras.add(of(network.getBleAddress()));
            }
        }
        return cameras;
    }

    /** One advertisement, seen by every running scan. */
    public void advertise() {
        for (ScanCallback scan : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks())) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -60, 0));
        }
    }

    public List<BluetoothGatt> links() {
        return shadowOf(device).getBluetoothGatts();
    }

    private void answer(String command) {
        NetworkCamera network = CameraNetwork.getInstance().find(iotId);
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
