package com.example.tool.tool;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

/**
 * Bluetooth LE client used to put a camera on Wi-Fi. The camera advertises itself, the app
 * connects over GATT and sends short text commands ("PK&DN?", "SSID:<name>", "PWD:<password>",
 * "STATUS?", "UNBIND?"); the camera answers through notifications ("pk=..&dn=..",
 * "STATUS=wifi_success" ...), which reach BleReceiveListener as text.
 * <p>
 * Several cameras can be connected at once. Commands go to the camera connected last. On the
 * camera the app uses the first characteristic that can be written and the first that can
 * notify; notifications are switched on right after service discovery. GATT operations run one
 * at a time, in order, per camera.
 */
@SuppressLint("MissingPermission")
public class BleClient {

    private static final String TAG = "BleClient";

    /**
     * Client Characteristic Configuration descriptor, written to switch notifications on.
     */
    private static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Larger than any command, so a command normally goes in one packet.
     */
    private static final int REQUEST_MTU = 185;
    private static final int DEFAULT_MTU = 23;

    public static BleClient bleClient = new BleClient();

    private BleScanListener mBleScanListener;
    private BleConnectListener mBleConnectListener;
    private BleReceiveListener mBleReceiveListener;

    private ScanCallback mScanCallback;

    /**
     * Open links by device address, in connection order.
     */
    private final Map<String, Session> mSessions = new LinkedHashMap<>();

    /**
     * Links still being made, by device address.
     */
    private final Map<String, Session> mPending = new LinkedHashMap<>();

    /**
     * The camera connectBLE was last called for; commands go here.
     */
    private Session mCurrent;

    public interface BleScanListener {
        /**
         * Every advertisement seen while scanning, on the main thread. The same device is
         * reported again each time it advertises.
         */
        void onScanning(ScanResult result);
    }

    public interface BleConnectListener {
        /**
         * Called from connectBLE, on the caller's thread, before the link is made.
         */
        void onStartConnect();

        /**
         * The link is up and its services are known, so commands can be sent. Called on a
         * Bluetooth thread.
         */
        void onSuccessConnect();

        /**
         * The link could not be made, or dropped before it was ready. Called on a Bluetooth
         * thread, or on the caller's thread when Bluetooth is off or the address is invalid.
         */
        void onFailConnect();
    }

    public interface BleReceiveListener {
        /**
         * A notification from a connected camera, decoded as UTF-8 with surrounding whitespace
         * and NULs trimmed. Called on a Bluetooth thread.
         */
        void onDeviceSendData(String name, String mac, String data);
    }

    public static BleClient getInstence() {
        return bleClient;
    }

    public void setBleScanListener(BleScanListener listener) {
        this.mBleScanListener = listener;
    }

    public void setBleConnectListener(BleConnectListener listener) {
        this.mBleConnectListener = listener;
    }

    public void setBleReceiveListener(BleReceiveListener listener) {
        this.mBleReceiveListener = listener;
    }

    /**
     * Starts an LE scan and reports each result to BleScanListener until cancleBleScan. Does
     * nothing when Bluetooth is off or a scan is already running.
     */
    public synchronized void scanBLE(Context context) {
        if (mScanCallback != null) {
            return;
        }
        BluetoothLeScanner scanner = getScanner();
        if (scanner == null) {
            Log.e(TAG, "scanBLE: 蓝牙未开启");
            return;
        }
        mScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                if (mBleScanListener != null && result != null) {
                    mBleScanListener.onScanning(result);
                }
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                if (mBleScanListener != null && results != null) {
                    for (ScanResult result : results) {
                        mBleScanListener.onScanning(result);
                    }
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                Log.e(TAG, "onScanFailed: " + errorCode);
                synchronized (BleClient.this) {
                    mScanCallback = null;
                }
            }
        };
        try {
            scanner.startScan(mScanCallback);
        } catch (SecurityException e) {
            Log.e(TAG, "scanBLE: " + e);
            mScanCallback = null;
        }
    }

    public synchronized void cancleBleScan() {
        if (mScanCallback == null) {
            return;
        }
        BluetoothLeScanner scanner = getScanner();
        if (scanner != null) {
            try {
                scanner.stopScan(mScanCallback);
            } catch (SecurityException | IllegalStateException e) {
                Log.e(TAG, "cancleBleScan: " + e);
            }
        }
        mScanCallback = null;
    }

    private BluetoothLeScanner getScanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return null;
        }
        return adapter.getBluetoothLeScanner();
    }

    /**
     * Connects to the camera at address (e.g. "AA:BB:CC:DD:EE:FF") and makes it the target of
     * sendOrder. The outcome arrives through BleConnectListener.
     */
    public void connectBLE(Context context, String address) {
        if (mBleConnectListener != null) {
            mBleConnectListener.onStartConnect();
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            Log.e(TAG, "connectBLE: 无法连接 " + address);
            notifyFail();
            return;
        }
        synchronized (this) {
            Session old = mSessions.remove(address);
            if (old != null) {
                old.close();
            }
        }
        BluetoothDevice device = adapter.getRemoteDevice(address);
        Session session = new Session(address);
        Session previous;
        synchronized (this) {
            previous = mPending.put(address, session);
            mCurrent = session;
        }
        if (previous != null) {
            previous.close();
        }
        try {
            BluetoothGatt gatt;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                gatt = device.connectGatt(context.getApplicationContext(), false, session.callback, BluetoothDevice.TRANSPORT_LE);
            } else {
                gatt = device.connectGatt(context.getApplicationContext(), false, session.callback);
            }
            if (gatt == null) {
                synchronized (this) {
                    if (mPending.get(address) == session) {
                        mPending.remove(address);
                    }
                    if (mCurrent == session) {
                        mCurrent = null;
                    }
                }
                notifyFail();
                return;
            }
            boolean closedMeanwhile;
            synchronized (session) {
                session.gatt = gatt;
                closedMeanwhile = session.closed;
            }
            if (closedMeanwhile) {
                session.close();
            }
        } catch (SecurityException e) {
            Log.e(TAG, "connectBLE: " + e);
            synchronized (this) {
                if (mPending.get(address) == session) {
                    mPending.remove(address);
                }
                if (mCurrent == session) {
                    mCurrent = null;
                }
            }
            notifyFail();
        }
    }

    /**
     * True while the camera of the last connectBLE is connected and ready for commands.
     */
    public synchronized boolean isConnected() {
        return mCurrent != null && mCurrent.ready && mSessions.get(mCurrent.address) == mCurrent;
    }

    /**
     * Every camera link that is up, in connection order.
     */
    public synchronized List<BluetoothGatt> getAllDevices() {
        List<BluetoothGatt> list = new ArrayList<>();
        for (Session session : mSessions.values()) {
            if (session.gatt != null) {
                list.add(session.gatt);
            }
        }
        return list;
    }

    /**
     * Sends one command to the current camera. Data longer than a packet is split to the link's
     * size and sent in order. Without a ready camera the data is dropped.
     */
    public void sendOrder(byte[] data) {
        Session session;
        synchronized (this) {
            session = mCurrent;
        }
        if (session == null || !session.ready || session.writeCharacteristic == null) {
            Log.e(TAG, "sendOrder: 未连接, 丢弃 " + new String(data, StandardCharsets.UTF_8));
            return;
        }
        Log.e(TAG, "发送: " + new String(data, StandardCharsets.UTF_8));
        int chunk = Math.max(1, session.mtu - 3);
        for (int start = 0; start < data.length; start += chunk) {
            final byte[] part = Arrays.copyOfRange(data, start, Math.min(data.length, start + chunk));
            session.enqueue(new GattOperation() {
                @Override
                public boolean start(Session s) {
                    return s.writeCharacteristic(part);
                }
            });
        }
    }

    public void disconnectAddress(String address) {
        Session session;
        Session pending;
        synchronized (this) {
            session = mSessions.remove(address);
            pending = mPending.remove(address);
            if (mCurrent != null && mCurrent.address.equals(address)) {
                if (session == null) {
                    session = mCurrent;
                }
                mCurrent = null;
            }
        }
        if (session != null) {
            session.close();
        }
        if (pending != null && pending != session) {
            pending.close();
        }
    }

    public void disconnectAll() {
        List<Session> sessions;
        synchronized (this) {
            sessions = new ArrayList<>(mSessions.values());
            sessions.addAll(mPending.values());
            if (mCurrent != null && !sessions.contains(mCurrent)) {
                sessions.add(mCurrent);
            }
            mSessions.clear();
            mPending.clear();
            mCurrent = null;
        }
        for (Session session : sessions) {
            session.close();
        }
    }

    private void notifyFail() {
        if (mBleConnectListener != null) {
            mBleConnectListener.onFailConnect();
        }
    }

    private interface GattOperation {
        /**
         * Starts the operation; false when it could not be started, and the queue moves on.
         */
        boolean start(Session session);
    }

    /**
     * One camera link: its GATT handle, the characteristics in use and the operation queue.
     */
    private class Session {
        final String address;
        BluetoothGatt gatt;
        BluetoothGattCharacteristic writeCharacteristic;
        BluetoothGattCharacteristic notifyCharacteristic;
        int mtu = DEFAULT_MTU;
        boolean ready;
        boolean closed;
        private final Queue<GattOperation> queue = new ArrayDeque<>();
        private boolean busy;

        Session(String address) {
            this.address = address;
        }

        void enqueue(GattOperation operation) {
            synchronized (this) {
                if (closed) {
                    return;
                }
                queue.add(operation);
            }
            next(false);
        }

        /**
         * Starts the next queued operation. finished is true when called from the completion
         * callback of the running one.
         */
        void next(boolean finished) {
            while (true) {
                GattOperation operation;
                synchronized (this) {
                    if (finished) {
                        busy = false;
                        finished = false;
                    }
                    if (busy || closed || queue.isEmpty()) {
                        return;
                    }
                    operation = queue.poll();
                    busy = true;
                }
                boolean started;
                try {
                    started = operation.start(this);
                } catch (RuntimeException e) {
                    Log.e(TAG, "gatt operation: " + e);
                    started = false;
                }
                if (started) {
                    return;
                }
                synchronized (this) {
                    busy = false;
                }
            }
        }

        @SuppressWarnings("deprecation")
        boolean writeCharacteristic(byte[] value) {
            if (gatt == null || writeCharacteristic == null) {
                return false;
            }
            int properties = writeCharacteristic.getProperties();
            int writeType = (properties & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0
                    ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                    : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return gatt.writeCharacteristic(writeCharacteristic, value, writeType) == 0;
            }
            writeCharacteristic.setWriteType(writeType);
            writeCharacteristic.setValue(value);
            return gatt.writeCharacteristic(writeCharacteristic);
        }

        @SuppressWarnings("deprecation")
        boolean enableNotification() {
            if (gatt == null || notifyCharacteristic == null) {
                return false;
            }
            gatt.setCharacteristicNotification(notifyCharacteristic, true);
            BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(CCCD_UUID);
            if (descriptor == null) {
                // Some firmware notifies without the descriptor; nothing more to write then.
                return false;
            }
            byte[] value = (notifyCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                    ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return gatt.writeDescriptor(descriptor, value) == 0;
            }
            descriptor.setValue(value);
            return gatt.writeDescriptor(descriptor);
        }

        void close() {
            synchronized (this) {
                closed = true;
                ready = false;
                queue.clear();
            }
            if (gatt != null) {
                try {
                    gatt.disconnect();
                    gatt.close();
                } catch (SecurityException e) {
                    Log.e(TAG, "close: " + e);
                }
            }
        }

        final BluetoothGattCallback callback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (gatt == null) {
                    gatt = g;
                }
                if (closed) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    Log.e(TAG, "已连接: " + address);
                    synchronized (BleClient.this) {
                        if (mPending.get(address) == Session.this) {
                            mPending.remove(address);
                        }
                        mSessions.put(address, Session.this);
                    }
                    if (!g.discoverServices()) {
                        dropped(g);
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    Log.e(TAG, "连接断开: " + address + " status=" + status);
                    dropped(g);
                }
            }

            /**
             * A link that ends before it was ready counts as a failed connect; one that ends
             * later is just removed.
             */
            private void dropped(BluetoothGatt g) {
                boolean wasReady;
                synchronized (BleClient.this) {
                    if (mSessions.get(address) == Session.this) {
                        mSessions.remove(address);
                    }
                    if (mPending.get(address) == Session.this) {
                        mPending.remove(address);
                    }
                    if (mCurrent == Session.this) {
                        mCurrent = null;
                    }
                }
                synchronized (Session.this) {
                    wasReady = ready;
                }
                close();
                if (!wasReady) {
                    notifyFail();
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                if (closed) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    dropped(g);
                    return;
                }
                for (BluetoothGattService service : g.getServices()) {
                    for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                        int properties = characteristic.getProperties();
                        if (writeCharacteristic == null && (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                            writeCharacteristic = characteristic;
                        }
                        if (notifyCharacteristic == null && (properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                                | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                            notifyCharacteristic = characteristic;
                        }
                    }
                }
                if (writeCharacteristic == null) {
                    Log.e(TAG, "没有可写的特征: " + address);
                    dropped(g);
                    return;
                }
                enqueue(new GattOperation() {
                    @Override
                    public boolean start(Session s) {
                        return s.enableNotification();
                    }
                });
                enqueue(new GattOperation() {
                    @Override
                    public boolean start(Session s) {
                        return s.gatt.requestMtu(REQUEST_MTU);
                    }
                });
                synchronized (Session.this) {
                    ready = true;
                }
                if (mBleConnectListener != null) {
                    mBleConnectListener.onSuccessConnect();
                }
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    mtu = newMtu;
                }
                next(true);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                next(true);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    Log.e(TAG, "写入失败: " + address + " status=" + status);
                }
                next(true);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
                received(g, value);
            }

            /**
             * Before API 33 only this form is called, with the value on the characteristic.
             */
            @Override
            @SuppressWarnings("deprecation")
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
                received(g, characteristic.getValue());
            }
        };

        private void received(BluetoothGatt g, byte[] value) {
            if (value == null || mBleReceiveListener == null) {
                return;
            }
            String data = new String(value, StandardCharsets.UTF_8).trim();
            Log.e(TAG, "收到: " + address + " " + data);
            String name;
            try {
                name = g.getDevice().getName();
            } catch (SecurityException e) {
                name = null;
            }
            mBleReceiveListener.onDeviceSendData(name, address, data);
        }
    }
}
