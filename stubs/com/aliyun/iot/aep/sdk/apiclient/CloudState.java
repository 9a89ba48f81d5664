// Stand-in for the IoT cloud: one in-memory state (accounts, bindings, nicknames, shares, messages, events, push settings, OTA) that answers every API path the app sends.
package com.aliyun.iot.aep.sdk.apiclient;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.openaccount.AccountStore;
import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel;
import com.aliyun.alink.linksdk.tmp.CameraNetwork;
import com.aliyun.alink.linksdk.tmp.NetworkCamera;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponseImpl;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.aliyun.iot.aep.sdk.login.data.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The cloud behind IoTAPIClient. Every request is answered from this state and what one request
 * writes a later one reads. The signed-in account is the one LoginBusiness reports; without one
 * every path answers 401, and so does a session whose account was deleted or whose password
 * changed since (the credential manager then tells its listener). A path not listed in PATHS fails through IoTCallback.onFailure.
 *
 * Cameras (identity, online state, firmware, SD-card recordings) live in CameraNetwork; the cloud
 * keeps who may use them. Static methods at the end set up state for tests.
 */
public final class CloudState {

    /** A path the stand-in cloud does not serve. */
    public static class UnknownPathException extends Exception {
        public UnknownPathException(String path) {
            super("未知的API路径: " + path);
        }
    }

    public static final int CODE_OK = 200;
    public static final int CODE_NOT_LOGIN = 401;
    public static final int CODE_BAD_PARAM = 460;
    public static final int CODE_BOUND_BY_OTHER = 2064;
    public static final int CODE_BAD_TOKEN = 2065;
    public static final int CODE_SHARE_SELF = 6201;
    public static final int CODE_NO_DEVICE = 6205;
    public static final int CODE_NOT_BOUND = 6206;
    public static final int CODE_OFFLINE = 6221;
    public static final int CODE_NO_FIRMWARE = 9132;
    public static final int CODE_NO_PERMISSION = 28601;

    /** Message types of /message/center/record/query. */
    public static final String MESSAGE_NOTICE = "NOTICE";
    public static final String MESSAGE_DEVICE = "DEVICE";

    private static final List<String> PATHS = Arrays.asList(
            "/uc/listBindingByAccount",
            "/uc/listBindingByDev",
            "/uc/getShareNoticeList",
            "/uc/confirmShare",
            "/uc/shareDevicesAndScenes",
            "/uc/unbindByManager",
            "/uc/unbindAccountAndDev",
            "/uc/setDeviceNickName",
            "/account/unregister",
            "/subdevices/list",
            "/awss/time/window/user/bind",
            "/awss/enrollee/user/bind",
            "/thing/status/get",
            "/thing/info/get",
            "/thing/ota/info/queryByUser",
            "/thing/ota/batchUpgradeByUser",
            "/thing/ota/progress/getByUser",
            "/thing/ota/unupgradeByUser",
            "/message/center/record/query",
            "/vision/customer/event/query",
            "/vision/customer/bizevent/config/get",
            "/vision/customer/bizevent/config/set");

    private static final int DEFAULT_EVENT_INTERVAL = 60;
    private static final int OTA_STEP = 25;
    private static final String EVENT_PICTURE = "iVBORw0KGgoAAAANSUhEUgAAACAAAAASCAIAAAC1qksFAAAAH0lEQVR42mOIyq6hKWIYtWDUglELRi0YtWDUAnpYAABG49JfpktN2QAAAABJRU5ErkJggg==";

    private static final class Account {
        String identityId;
        String openId;
        String phone;
        String email;
        String nick;

        String alias() {
            if (!empty(phone)) {
                return phone;
            }
            if (!empty(email)) {
                return email;
            }
            return !empty(nick) ? nick : identityId;
        }

        /** A phone number (with or without country code), e-mail address, openId or identityId of this account. */
        boolean matches(String name) {
            if (empty(name)) {
                return false;
            }
            String n = name.trim();
            if (n.equals(identityId) || n.equals(openId)) {
                return true;
            }
            if (!empty(email) && n.equalsIgnoreCase(email)) {
                return true;
            }
            if (!empty(phone)) {
                String a = digits(n);
                String b = digits(phone);
                return !a.isEmpty() && !b.isEmpty() && (a.equals(b) || a.endsWith(b) || b.endsWith(a))
                        && Math.min(a.length(), b.length()) >= 5;
            }
            return false;
        }
    }

    private static final class Binding {
        final String iotId;
        final Account account;
        final int owned;
        final long gmtCreate = System.currentTimeMillis();

        Binding(String iotId, Account account, int owned) {
            this.iotId = iotId;
            this.account = account;
            this.owned = owned;
        }
    }

    private static final class Share {
        String recordId;
        String batchId;
        String iotId;
        Account from;
        String targetAttr;
        String targetType;
        String mobileLocationCode;
        /** -1 waiting, 0 accepted, 1 refused. */
        int status = -1;
        long gmtCreate = System.currentTimeMillis();
        long gmtModified = gmtCreate;
    }

    private static final class Message {
        String id;
        String type;
        String iotId;
        /** NOTICE: the account name it is for; DEVICE: null (everyone who may use iotId). */
        String targetAttr;
        String title;
        String body;
        long gmtCreate;
    }

    private static final class Event {
        String eventId;
        String iotId;
        int eventType;
        String eventDesc;
        long eventTime;
    }

    private static final class Upgrade {
        String version;
        int step;
        /** 1 upgrading, 2 failed, 3 cancelled, 4 done. */
        int status = 1;
    }

    private static CloudState instance;

    private final List<Account> accounts = new ArrayList<>();
    private final List<Binding> bindings = new ArrayList<>();
    private final Map<String, String> nickNames = new HashMap<>();
    private final List<Share> shares = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Event> events = new ArrayList<>();
    private final Map<String, JSONObject> eventConfigs = new HashMap<>();
    private final Map<String, Upgrade> upgrades = new HashMap<>();
    private final List<String> requestLog = new ArrayList<>();
    /** "identityId|channel iotId" of channels whose NVR that account unbound. */
    private final List<String> releasedChannels = new ArrayList<>();
    private boolean wildcardClaimed;
    private int seq;

    private CloudState() {
        for (NetworkCamera camera : CameraNetwork.getInstance().getCameras()) {
            String owner = camera.getSeedOwner();
            if (!empty(owner) && !"*".equals(owner)) {
                bindings.add(new Binding(camera.getIotId(), accountNamed(owner), 1));
            }
            for (long[] r : camera.getRecords()) {
                if (r[2] == 1) {
                    addEvent(camera.getIotId(), 1, "移动侦测", r[0] * 1000);
                }
            }
        }
    }

    public static synchronized CloudState getInstance() {
        if (instance == null) {
            instance = new CloudState();
        }
        return instance;
    }

    // ------------------------------------------------------------------------------------------
    // requests

    public synchronized IoTResponse handle(IoTRequest request) throws UnknownPathException {
        String path = request.getPath() == null ? "" : request.getPath().trim();
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        Map<String, Object> p = request.getParams();
        requestLog.add(path + " " + JSON.toJSONString(p));
        if (!PATHS.contains(path)) {
            throw new UnknownPathException(path);
        }
        if (LoginBusiness.isLogin() && !AccountStore.getInstance().isSessionValid()) {
            // the account was deleted or its password changed since this sign-in
            IoTCredentialManageImpl.getInstance(null).onTokenRefused();
            return fail(CODE_NOT_LOGIN, "登录已失效，请重新登录");
        }
        Account me = currentAccount();
        if (me == null) {
            return fail(CODE_NOT_LOGIN, "请先登录");
        }
        try {
            switch (path) {
                case "/uc/listBindingByAccount":
                    return listBindingByAccount(me, p);
                case "/uc/listBindingByDev":
                    return listBindingByDev(me, p);
                case "/uc/getShareNoticeList":
                    return shareNoticeList(me, p);
                case "/uc/confirmShare":
                    return confirmShare(me, p);
                case "/uc/shareDevicesAndScenes":
                    return shareDevices(me, p);
                case "/uc/unbindByManager":
                    return unbindByManager(me, p);
                case "/uc/unbindAccountAndDev":
                    return unbindAccountAndDev(me, p);
                case "/uc/setDeviceNickName":
                    return setNickName(me, p);
                case "/account/unregister":
                    return unregister(me);
                case "/subdevices/list":
                    return subDevices(me, p);
                case "/awss/time/window/user/bind":
                    return bind(me, p, false);
                case "/awss/enrollee/user/bind":
                    return bind(me, p, true);
                case "/thing/status/get":
                    return status(me, p);
                case "/thing/info/get":
                    return info(me, p);
                case "/thing/ota/info/queryByUser":
                    return otaInfo(me, p);
                case "/thing/ota/batchUpgradeByUser":
                    return otaUpgrade(me, p);
                case "/thing/ota/progress/getByUser":
                    return otaProgress(me, p);
                case "/thing/ota/unupgradeByUser":
                    return otaCancel(me, p);
                case "/message/center/record/query":
                    return messageQuery(me, p);
                case "/vision/customer/event/query":
                    return eventQuery(me, p);
                case "/vision/customer/bizevent/config/get":
                    return eventConfigGet(me, p);
                default:
                    return eventConfigSet(me, p);
            }
        } catch (Failure f) {
            return fail(f.code, f.getMessage());
        }
    }

    private static final class Failure extends Exception {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    // ---- /uc ----

    private IoTResponse listBindingByAccount(Account me, Map<String, Object> p) {
        List<JSONObject> items = new ArrayList<>();
        for (Binding b : bindings) {
            NetworkCamera camera = CameraNetwork.getInstance().find(b.iotId);
            // An NVR's channels come through /subdevices/list, also when they were shared with it.
            if (b.account == me && camera != null && camera.getParentIotId() == null) {
                items.add(deviceItem(camera, me, b.owned));
            }
        }
        return ok(page(items, intVal(p, "pageNo", 1), intVal(p, "pageSize", 0)));
    }

    private IoTResponse listBindingByDev(Account me, Map<String, Object> p) throws Failure {
        String iotId = required(p, "iotId");
        if (ownedBy(me, iotId) == null) {
            throw new Failure(CODE_NO_PERMISSION, "只有设备管理员可以查看分享用户");
        }
        Integer owned = p.containsKey("owned") ? intVal(p, "owned", 0) : null;
        List<JSONObject> items = new ArrayList<>();
        for (Binding b : bindings) {
            if (b.iotId.equals(iotId) && (owned == null || b.owned == owned)) {
                JSONObject item = new JSONObject();
                item.put("identityId", b.account.identityId);
                item.put("identityAlias", b.account.alias());
                item.put("owned", b.owned);
                item.put("gmtCreate", b.gmtCreate);
                items.add(item);
            }
        }
        return ok(page(items, intVal(p, "pageNo", 1), intVal(p, "pageSize", 0)));
    }

    private IoTResponse shareNoticeList(Account me, Map<String, Object> p) {
        List<Share> mine = new ArrayList<>();
        for (Share s : shares) {
            if (s.from == me || me.matches(s.targetAttr)) {
                mine.add(s);
            }
        }
        Collections.sort(mine, (a, b) -> Long.compare(b.gmtCreate, a.gmtCreate));
        List<JSONObject> items = new ArrayList<>();
        for (Share s : mine) {
            NetworkCamera camera = CameraNetwork.getInstance().find(s.iotId);
            JSONObject item = new JSONObject();
            item.put("recordId", s.recordId);
            item.put("batchId", s.batchId);
            item.put("iotId", s.iotId);
            if (camera != null) {
                item.put("productKey", camera.getProductKey());
                item.put("deviceName", camera.getDeviceName());
                item.put("productName", camera.getProductName());
                item.put("nickName", nickNameFor(s.from, camera));
            }
            item.put("status", s.status);
            item.put("isReceiver", me.matches(s.targetAttr) && s.from != me ? 1 : 0);
            item.put("initiatorIdentityId", s.from.identityId);
            item.put("initiatorAlias", s.from.alias());
            item.put("receiverAlias", s.targetAttr);
            item.put("gmtCreate", s.gmtCreate);
            item.put("gmtModified", s.gmtModified);
            items.add(item);
        }
        return ok(page(items, intVal(p, "pageNo", 1), intVal(p, "pageSize", 0)));
    }

    private IoTResponse confirmShare(Account me, Map<String, Object> p) throws Failure {
        boolean agree = intVal(p, "agree", 0) == 1;
        List<String> ids = strList(p, "recordIdList");
        int handled = 0;
        for (String id : ids) {
            Share s = shareById(id);
            if (s == null || s.status != -1 || s.from == me || !me.matches(s.targetAttr)) {
                continue;
            }
            s.status = agree ? 0 : 1;
            s.gmtModified = System.currentTimeMillis();
            if (agree && bindingOf(me, s.iotId) == null) {
                bindings.add(new Binding(s.iotId, me, 0));
            }
            handled++;
        }
        if (handled == 0) {
            throw new Failure(CODE_BAD_PARAM, "分享记录不存在或已处理");
        }
        return ok(null);
    }

    private IoTResponse shareDevices(Account me, Map<String, Object> p) throws Failure {
        String attr = required(p, "accountAttr");
        List<String> iotIds = strList(p, "iotIdList");
        if (iotIds.isEmpty()) {
            throw new Failure(CODE_BAD_PARAM, "请选择要分享的设备");
        }
        if (me.matches(attr)) {
            throw new Failure(CODE_SHARE_SELF, "不能分享给自己");
        }
        for (String iotId : iotIds) {
            if (ownedBy(me, iotId) == null) {
                throw new Failure(CODE_NO_PERMISSION, "只有设备管理员可以分享设备");
            }
        }
        String batchId = "batch-" + (++seq);
        for (String iotId : iotIds) {
            if (pendingShare(iotId, attr) != null || boundAccountNamed(iotId, attr)) {
                continue;
            }
            Share s = new Share();
            s.recordId = "share-" + (++seq);
            s.batchId = batchId;
            s.iotId = iotId;
            s.from = me;
            s.targetAttr = attr.trim();
            s.targetType = str(p, "accountAttrType");
            s.mobileLocationCode = str(p, "mobileLocationCode");
            shares.add(s);
            addShareNotice(s);
        }
        return ok(null);
    }

    /** The receiver's NOTICE message of a new share. */
    private void addShareNotice(Share s) {
        NetworkCamera camera = CameraNetwork.getInstance().find(s.iotId);
        Message m = new Message();
        m.id = "msg-" + (++seq);
        m.type = MESSAGE_NOTICE;
        m.iotId = s.iotId;
        m.targetAttr = s.targetAttr;
        m.title = "设备分享";
        m.body = s.from.alias() + " 分享了设备“" + (camera == null ? s.iotId : nickNameFor(s.from, camera)) + "”给您";
        m.gmtCreate = s.gmtCreate;
        messages.add(m);
    }

    private IoTResponse unbindByManager(Account me, Map<String, Object> p) throws Failure {
        String target = required(p, "targetIdentityId");
        List<String> iotIds = strList(p, "iotIdList");
        for (String iotId : iotIds) {
            if (ownedBy(me, iotId) == null) {
                throw new Failure(CODE_NO_PERMISSION, "只有设备管理员可以取消分享");
            }
        }
        for (String iotId : iotIds) {
            for (Iterator<Binding> it = bindings.iterator(); it.hasNext(); ) {
                Binding b = it.next();
                if (b.iotId.equals(iotId) && b.owned == 0 && target.equals(b.account.identityId)) {
                    it.remove();
                    nickNames.remove(b.account.identityId + "|" + iotId);
                }
            }
        }
        return ok(null);
    }

    private IoTResponse unbindAccountAndDev(Account me, Map<String, Object> p) throws Failure {
        String iotId = required(p, "iotId");
        Binding mine = bindingOf(me, iotId);
        if (mine == null) {
            // An NVR's channel is bound through the NVR: unbinding it is answered while the NVR is
            // bound, and once after the NVR was unbound.
            if (releasedChannels.remove(me.identityId + "|" + iotId) || accessOf(me, iotId) != null) {
                return ok(null);
            }
            throw new Failure(CODE_NOT_BOUND, "未绑定该设备");
        }
        if (mine.owned == 1) {
            forgetDevice(iotId);
        } else {
            bindings.remove(mine);
            nickNames.remove(me.identityId + "|" + iotId);
        }
        for (NetworkCamera channel : camera(iotId).getChannels()) {
            releasedChannels.add(me.identityId + "|" + channel.getIotId());
        }
        return ok(null);
    }

    private IoTResponse setNickName(Account me, Map<String, Object> p) throws Failure {
        String iotId = required(p, "iotId");
        String nickName = required(p, "nickName");
        mayUse(me, iotId);
        nickNames.put(me.identityId + "|" + iotId, nickName);
        return ok(null);
    }

    private IoTResponse unregister(Account me) {
        List<String> owned = new ArrayList<>();
        for (Binding b : bindings) {
            if (b.account == me && b.owned == 1) {
                owned.add(b.iotId);
            }
        }
        for (String iotId : owned) {
            forgetDevice(iotId);
        }
        for (Iterator<Binding> it = bindings.iterator(); it.hasNext(); ) {
            if (it.next().account == me) {
                it.remove();
            }
        }
        for (Iterator<Share> it = shares.iterator(); it.hasNext(); ) {
            Share s = it.next();
            if (s.from == me || me.matches(s.targetAttr)) {
                it.remove();
            }
        }
        for (Iterator<Message> it = messages.iterator(); it.hasNext(); ) {
            Message m = it.next();
            if (m.targetAttr != null && me.matches(m.targetAttr)) {
                it.remove();
            }
        }
        nickNames.keySet().removeIf(key -> key.startsWith(me.identityId + "|"));
        accounts.remove(me);
        AccountStore.getInstance().remove(me.openId);
        return ok(null);
    }

    // ---- devices ----

    private IoTResponse subDevices(Account me, Map<String, Object> p) throws Failure {
        String iotId = required(p, "iotId");
        Binding access = mayUse(me, iotId);
        NetworkCamera gateway = CameraNetwork.getInstance().find(iotId);
        List<JSONObject> items = new ArrayList<>();
        if (gateway != null) {
            for (NetworkCamera child : gateway.getChannels()) {
                items.add(deviceItem(child, me, access.owned));
            }
        }
        return ok(page(items, intVal(p, "pageNo", 1), intVal(p, "pageSize", 0)));
    }

    private IoTResponse bind(Account me, Map<String, Object> p, boolean byToken) throws Failure {
        String productKey = required(p, "productKey");
        String deviceName = required(p, "deviceName");
        NetworkCamera camera = CameraNetwork.getInstance().findByName(productKey, deviceName);
        if (camera == null) {
            throw new Failure(CODE_NO_DEVICE, "设备不存在");
        }
        // For the time-window bind, the camera only has to be online here; the real service also
        // needs the device to have connected within its binding window after network setup.
        if (!camera.isOnline()) {
            throw new Failure(CODE_OFFLINE, "设备不在线，请确认设备已联网");
        }
        String token = str(p, "token");
        // The bind token is compared only when the request carries one, so a token bind with no
        // token still succeeds here; the real enrollee bind requires the token.
        if (byToken && !empty(token) && !token.equals(camera.getBindToken())) {
            throw new Failure(CODE_BAD_TOKEN, "绑定令牌无效，请重新发现设备");
        }
        Binding owner = ownerOf(camera.getIotId());
        if (owner != null && owner.account != me) {
            throw new Failure(CODE_BOUND_BY_OTHER, "设备已被其他账号绑定");
        }
        if (owner == null) {
            Binding shared = bindingOf(me, camera.getIotId());
            if (shared != null) {
                bindings.remove(shared);
            }
            bindings.add(new Binding(camera.getIotId(), me, 1));
        }
        if (byToken) {
            return ok(camera.getIotId());
        }
        JSONObject data = new JSONObject();
        data.put("iotId", camera.getIotId());
        data.put("productKey", camera.getProductKey());
        data.put("deviceName", camera.getDeviceName());
        return ok(data);
    }

    private IoTResponse status(Account me, Map<String, Object> p) throws Failure {
        String iotId = required(p, "iotId");
        mayUse(me, iotId);
        NetworkCamera camera = camera(iotId);
        JSONObject data = new JSONObject();
        data.put("status", camera.isOnline() ? 1 : 3);
        data.put("time", camera.getStatusTime());
        return ok(data);
    }

    private IoTResponse info(Account me, Map<String, Object> p) throws Failure {
        String iotId = required(p, "iotId");
        Binding access = mayUse(me, iotId);
        JSONObject data = deviceItem(camera(iotId), me, access.owned);
        data.put("firmwareVersion", camera(iotId).getFirmwareVersion());
        return ok(data);
    }

    // ---- OTA ----

    private IoTResponse otaInfo(Account me, Map<String, Object> p) throws Failure {
        String iotId = required(p, "iotId");
        if (mayUse(me, iotId).owned != 1) {
            throw new Failure(CODE_NO_PERMISSION, "只有设备管理员可以升级固件");
        }
        NetworkCamera camera = camera(iotId);
        if (camera.getFirmwareVersion() == null) {
            throw new Failure(CODE_NO_FIRMWARE, "暂无固件信息");
        }
        JSONObject data = new JSONObject();
        data.put("iotId", iotId);
        data.put("currentVersion", camera.getFirmwareVersion());
        data.put("version", camera.getLatestFirmware());
        return ok(data);
    }

    private IoTResponse otaUpgrade(Account me, Map<String, Object> p) throws Failure {
        List<String> iotIds = strList(p, "iotIds");
        if (iotIds.isEmpty()) {
            throw new Failure(CODE_BAD_PARAM, "请选择要升级的设备");
        }
        for (String iotId : iotIds) {
            if (mayUse(me, iotId).owned != 1) {
                throw new Failure(CODE_NO_PERMISSION, "只有设备管理员可以升级固件");
            }
            NetworkCamera camera = camera(iotId);
            if (!camera.isOnline()) {
                throw new Failure(CODE_OFFLINE, "设备不在线");
            }
            if (camera.getFirmwareVersion() == null || camera.getFirmwareVersion().equals(camera.getLatestFirmware())) {
                throw new Failure(CODE_NO_FIRMWARE, "已是最新版本");
            }
        }
        for (String iotId : iotIds) {
            Upgrade u = new Upgrade();
            u.version = camera(iotId).getLatestFirmware();
            upgrades.put(iotId, u);
        }
        return ok(null);
    }

    /** Each query of a running upgrade advances it by OTA_STEP percent; at 100 the camera runs the new version. */
    private IoTResponse otaProgress(Account me, Map<String, Object> p) throws Failure {
        String iotId = required(p, "iotId");
        mayUse(me, iotId);
        Upgrade u = upgrades.get(iotId);
        JSONObject data = new JSONObject();
        data.put("iotId", iotId);
        if (u == null) {
            data.put("step", -1);
            data.put("upgradeStatus", 0);
            data.put("desc", "没有进行中的升级");
            return ok(data);
        }
        if (u.status == 1) {
            NetworkCamera camera = camera(iotId);
            if (!camera.isOnline()) {
                u.status = 2;
            } else {
                // Progress moves only when the app polls this path, with 25 percent per query, so
                // four queries finish an upgrade; a real upgrade runs on the device whether or not
                // anyone asks.
                u.step = Math.min(100, u.step + OTA_STEP);
                if (u.step >= 100) {
                    u.status = 4;
                    camera.installFirmware(u.version);
                }
            }
        }
        data.put("version", u.version);
        data.put("step", u.step);
        data.put("upgradeStatus", u.status);
        return ok(data);
    }

    private IoTResponse otaCancel(Account me, Map<String, Object> p) throws Failure {
        String iotId = required(p, "iotId");
        mayUse(me, iotId);
        Upgrade u = upgrades.get(iotId);
        if (u == null || u.status != 1) {
            throw new Failure(CODE_BAD_PARAM, "没有进行中的升级");
        }
        u.status = 3;
        return ok(null);
    }

    // ---- messages and events ----

    private IoTResponse messageQuery(Account me, Map<String, Object> p) {
        Object dto = p.get("requestDTO");
        Map<String, Object> q = dto instanceof Map ? castMap(dto) : p;
        String type = str(q, "type");
        long start = longVal(q, "startCreateTime", Long.MIN_VALUE);
        long end = longVal(q, "endCreateTime", Long.MAX_VALUE);
        List<Message> found = new ArrayList<>();
        for (Message m : messages) {
            boolean visible = m.targetAttr != null ? me.matches(m.targetAttr) : accessOf(me, m.iotId) != null;
            if (visible && (empty(type) || type.equals(m.type)) && m.gmtCreate >= start && m.gmtCreate <= end) {
                found.add(m);
            }
        }
        Collections.sort(found, (a, b) -> Long.compare(b.gmtCreate, a.gmtCreate));
        List<JSONObject> items = new ArrayList<>();
        for (Message m : found) {
            JSONObject item = new JSONObject();
            item.put("id", m.id);
            item.put("type", m.type);
            item.put("iotId", m.iotId);
            NetworkCamera camera = CameraNetwork.getInstance().find(m.iotId);
            if (camera != null) {
                item.put("productKey", camera.getProductKey());
                item.put("deviceName", camera.getDeviceName());
                item.put("nickName", nickNameFor(me, camera));
            }
            item.put("title", m.title);
            item.put("body", m.body);
            item.put("gmtCreate", m.gmtCreate);
            items.add(item);
        }
        return ok(page(items, intVal(q, "pageNo", 1), intVal(q, "pageSize", 0)));
    }

    /** Newest first; pageStart is the page index (0-based); eventType 0 means every type. */
    private IoTResponse eventQuery(Account me, Map<String, Object> p) throws Failure {
        String iotId = required(p, "iotId");
        mayUse(me, iotId);
        long begin = longVal(p, "beginTime", Long.MIN_VALUE);
        long end = longVal(p, "endTime", Long.MAX_VALUE);
        int type = intVal(p, "eventType", 0);
        int pageStart = Math.max(0, intVal(p, "pageStart", 0));
        int pageSize = intVal(p, "pageSize", 20);
        if (pageSize <= 0) {
            pageSize = 20;
        }
        List<Event> found = new ArrayList<>();
        for (Event e : events) {
            if (e.iotId.equals(iotId) && e.eventTime >= begin && e.eventTime <= end
                    && (type == 0 || e.eventType == type)) {
                found.add(e);
            }
        }
        Collections.sort(found, (a, b) -> Long.compare(b.eventTime, a.eventTime));
        int from = Math.min(found.size(), pageStart * pageSize);
        int to = Math.min(found.size(), from + pageSize);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        com.alibaba.fastjson.JSONArray list = new com.alibaba.fastjson.JSONArray();
        for (Event e : found.subList(from, to)) {
            // The picture link points at a local file written under java.io.tmpdir, or is an empty
            // string when that file cannot be written; the real event service hands out network
            // links to stored pictures.
            String picture = pictureUrl(e.eventId);
            JSONObject item = new JSONObject();
            item.put("eventId", e.eventId);
            item.put("iotId", e.iotId);
            item.put("eventType", e.eventType);
            item.put("eventDesc", e.eventDesc);
            item.put("eventTime", format.format(new Date(e.eventTime)));
            item.put("eventPicId", e.eventId);
            item.put("eventPicUrl", picture);
            item.put("eventPicThumbUrl", picture);
            list.add(item);
        }
        JSONObject data = new JSONObject();
        data.put("eventList", list);
        data.put("nextValid", to < found.size());
        return ok(data);
    }

    private IoTResponse eventConfigGet(Account me, Map<String, Object> p) throws Failure {
        String iotId = required(p, "iotId");
        mayUse(me, iotId);
        int eventType = intVal(p, "eventType", 1);
        int alarmType = intVal(p, "alarmType", 1);
        JSONObject config = eventConfigs.get(iotId + "|" + eventType + "|" + alarmType);
        JSONObject data = new JSONObject();
        data.put("iotId", iotId);
        data.put("eventType", eventType);
        data.put("alarmType", alarmType);
        data.put("eventInterval", config == null ? DEFAULT_EVENT_INTERVAL : config.getIntValue("eventInterval"));
        data.put("switchOn", config != null && config.getBooleanValue("switchOn"));
        return ok(data);
    }

    private IoTResponse eventConfigSet(Account me, Map<String, Object> p) throws Failure {
        String iotId = required(p, "iotId");
        mayUse(me, iotId);
        int eventType = intVal(p, "eventType", 1);
        int alarmType = intVal(p, "alarmType", 1);
        String key = iotId + "|" + eventType + "|" + alarmType;
        JSONObject config = eventConfigs.containsKey(key) ? eventConfigs.get(key) : new JSONObject();
        if (p.containsKey("eventInterval")) {
            config.put("eventInterval", intVal(p, "eventInterval", DEFAULT_EVENT_INTERVAL));
        } else if (!config.containsKey("eventInterval")) {
            config.put("eventInterval", DEFAULT_EVENT_INTERVAL);
        }
        if (p.containsKey("switchOn")) {
            config.put("switchOn", boolVal(p, "switchOn"));
        }
        eventConfigs.put(key, config);
        return ok(null);
    }

    // ------------------------------------------------------------------------------------------
    // state helpers

    private Account currentAccount() {
        if (!LoginBusiness.isLogin()) {
            return null;
        }
        UserInfo user = LoginBusiness.getUserInfo();
        if (user == null) {
            return null;
        }
        Account account = null;
        for (Account a : accounts) {
            if (!empty(user.openId) && user.openId.equals(a.openId)) {
                account = a;
                break;
            }
        }
        if (account == null) {
            for (Account a : accounts) {
                if (empty(a.openId) && ((!empty(user.userPhone) && a.matches(user.userPhone))
                        || (!empty(user.userEmail) && a.matches(user.userEmail)))) {
                    account = a;
                    break;
                }
            }
        }
        if (account == null) {
            account = new Account();
            account.identityId = !empty(user.openId) ? user.openId : "uid-" + (++seq);
            accounts.add(account);
        }
        if (!empty(user.openId)) {
            account.openId = user.openId;
        }
        if (!empty(user.userPhone)) {
            account.phone = user.userPhone;
        }
        if (!empty(user.userEmail)) {
            account.email = user.userEmail;
        }
        if (!empty(user.userNick)) {
            account.nick = user.userNick;
        }
        if (!wildcardClaimed) {
            wildcardClaimed = true;
            for (NetworkCamera camera : CameraNetwork.getInstance().getCameras()) {
                if ("*".equals(camera.getSeedOwner()) && ownerOf(camera.getIotId()) == null) {
                    bindings.add(new Binding(camera.getIotId(), account, 1));
                }
            }
        }
        return account;
    }

    /** The account with this name (phone, e-mail, openId or identityId), created when unknown. */
    private Account accountNamed(String name) {
        for (Account a : accounts) {
            if (a.matches(name)) {
                return a;
            }
        }
        Account a = new Account();
        String n = name.trim();
        if (n.contains("@")) {
            a.identityId = "uid-" + (++seq);
            a.email = n;
        } else if (n.matches("[+0-9 -]+")) {
            a.identityId = "uid-" + (++seq);
            a.phone = n;
        } else {
            a.identityId = n;
            a.openId = n;
        }
        accounts.add(a);
        return a;
    }

    private Binding bindingOf(Account account, String iotId) {
        for (Binding b : bindings) {
            if (b.account == account && b.iotId.equals(iotId)) {
                return b;
            }
        }
        return null;
    }

    private Binding ownerOf(String iotId) {
        for (Binding b : bindings) {
            if (b.iotId.equals(iotId) && b.owned == 1) {
                return b;
            }
        }
        return null;
    }

    /** The account's owner binding of the camera, or of its NVR when it is a channel (the NVR's owner manages its channels). */
    private Binding ownedBy(Account account, String iotId) {
        Binding b = bindingOf(account, iotId);
        if (b == null) {
            NetworkCamera camera = CameraNetwork.getInstance().find(iotId);
            if (camera != null && camera.getParentIotId() != null) {
                b = bindingOf(account, camera.getParentIotId());
            }
        }
        return b != null && b.owned == 1 ? b : null;
    }

    /** The binding through which the account may use the camera: its own, or its NVR's. */
    private Binding accessOf(Account account, String iotId) {
        Binding b = bindingOf(account, iotId);
        if (b != null) {
            return b;
        }
        NetworkCamera camera = CameraNetwork.getInstance().find(iotId);
        if (camera != null && camera.getParentIotId() != null) {
            return bindingOf(account, camera.getParentIotId());
        }
        return null;
    }

    private Binding mayUse(Account account, String iotId) throws Failure {
        if (CameraNetwork.getInstance().find(iotId) == null) {
            throw new Failure(CODE_NO_DEVICE, "设备不存在");
        }
        Binding b = accessOf(account, iotId);
        if (b == null) {
            throw new Failure(CODE_NOT_BOUND, "未绑定该设备");
        }
        return b;
    }

    private NetworkCamera camera(String iotId) throws Failure {
        NetworkCamera camera = CameraNetwork.getInstance().find(iotId);
        if (camera == null) {
            throw new Failure(CODE_NO_DEVICE, "设备不存在");
        }
        return camera;
    }

    private Share shareById(String recordId) {
        for (Share s : shares) {
            if (s.recordId.equals(recordId)) {
                return s;
            }
        }
        return null;
    }

    private Share pendingShare(String iotId, String attr) {
        for (Share s : shares) {
            if (s.status == -1 && s.iotId.equals(iotId) && s.targetAttr.equalsIgnoreCase(attr.trim())) {
                return s;
            }
        }
        return null;
    }

    private boolean boundAccountNamed(String iotId, String name) {
        for (Binding b : bindings) {
            if (b.iotId.equals(iotId) && b.account.matches(name)) {
                return true;
            }
        }
        return false;
    }

    /** The owner unbinds: every user of the camera loses it, and its cloud settings go. */
    private void forgetDevice(String iotId) {
        for (Iterator<Binding> it = bindings.iterator(); it.hasNext(); ) {
            if (it.next().iotId.equals(iotId)) {
                it.remove();
            }
        }
        for (Iterator<Share> it = shares.iterator(); it.hasNext(); ) {
            Share s = it.next();
            if (s.iotId.equals(iotId) && s.status == -1) {
                it.remove();
            }
        }
        nickNames.keySet().removeIf(key -> key.endsWith("|" + iotId));
        eventConfigs.keySet().removeIf(key -> key.startsWith(iotId + "|"));
        upgrades.remove(iotId);
    }

    private String nickNameFor(Account account, NetworkCamera camera) {
        String nick = account == null ? null : nickNames.get(account.identityId + "|" + camera.getIotId());
        return nick != null ? nick : camera.getDefaultNickName();
    }

    private JSONObject deviceItem(NetworkCamera camera, Account account, int owned) {
        JSONObject item = new JSONObject();
        item.put("iotId", camera.getIotId());
        item.put("productKey", camera.getProductKey());
        item.put("deviceName", camera.getDeviceName());
        item.put("productName", camera.getProductName());
        item.put("nickName", nickNameFor(account, camera));
        item.put("status", camera.isOnline() ? 1 : 3);
        item.put("owned", owned);
        item.put("netType", camera.getNetType());
        item.put("nodeType", camera.getNodeType());
        item.put("thingType", "DEVICE");
        item.put("categoryKey", "GATEWAY".equals(camera.getNodeType()) ? "NVR" : "IPCamera");
        item.put("categoryName", "GATEWAY".equals(camera.getNodeType()) ? "网络录像机" : "摄像机");
        item.put("identityId", account.identityId);
        item.put("identityAlias", account.alias());
        Binding owner = ownerOf(camera.getParentIotId() != null ? camera.getParentIotId() : camera.getIotId());
        if (owner != null) {
            item.put("ownerIdentityAlias", owner.account.alias());
        }
        item.put("gmtModified", camera.getStatusTime());
        return item;
    }

    private Event addEvent(String iotId, int eventType, String eventDesc, long timeMs) {
        Event e = new Event();
        e.eventId = "event-" + (++seq);
        e.iotId = iotId;
        e.eventType = eventType;
        e.eventDesc = eventDesc;
        e.eventTime = timeMs;
        events.add(e);
        return e;
    }

    /** A small plain picture written once per event, as a file:// address. */
    private static String pictureUrl(String eventId) {
        File dir = new File(System.getProperty("java.io.tmpdir"), "standin-events");
        File file = new File(dir, eventId + ".png");
        if (!file.isFile()) {
            try {
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    return "";
                }
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(Base64.decode(EVENT_PICTURE, Base64.DEFAULT));
                }
            } catch (IOException e) {
                return "";
            }
        }
        return "file://" + file.getAbsolutePath();
    }

    // ------------------------------------------------------------------------------------------
    // replies and parameters

    private static IoTResponse ok(Object data) {
        return new IoTResponseImpl(CODE_OK, "success", toOrgJson(data));
    }

    private static IoTResponse fail(int code, String msg) {
        return new IoTResponseImpl(code, msg, null);
    }

    /** fastjson objects and arrays become org.json ones, as the real client hands out; strings stay. */
    private static Object toOrgJson(Object data) {
        try {
            if (data instanceof JSONObject) {
                return new org.json.JSONObject(((JSONObject) data).toJSONString());
            }
            if (data instanceof com.alibaba.fastjson.JSONArray) {
                return new JSONArray(((com.alibaba.fastjson.JSONArray) data).toJSONString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return data;
    }

    /** {"data": [items of the page], "pageNo", "pageSize", "total"}; pageSize 0 means everything. */
    private static JSONObject page(List<JSONObject> items, int pageNo, int pageSize) {
        int no = Math.max(1, pageNo);
        int from = pageSize <= 0 ? 0 : Math.min(items.size(), (no - 1) * pageSize);
        int to = pageSize <= 0 ? items.size() : Math.min(items.size(), from + pageSize);
        com.alibaba.fastjson.JSONArray list = new com.alibaba.fastjson.JSONArray();
        list.addAll(items.subList(from, to));
        JSONObject data = new JSONObject();
        data.put("data", list);
        data.put("pageNo", no);
        data.put("pageSize", pageSize);
        data.put("total", items.size());
        return data;
    }

    private static String required(Map<String, Object> p, String key) throws Failure {
        String value = str(p, key);
        if (empty(value)) {
            throw new Failure(CODE_BAD_PARAM, "缺少参数：" + key);
        }
        return value;
    }

    private static String str(Map<String, Object> p, String key) {
        Object v = p.get(key);
        return v == null ? null : String.valueOf(v);
    }

    private static int intVal(Map<String, Object> p, String key, int def) {
        Object v = p.get(key);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 1 : 0;
        }
        try {
            return v == null ? def : Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static long longVal(Map<String, Object> p, String key, long def) {
        Object v = p.get(key);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        try {
            return v == null ? def : Long.parseLong(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static boolean boolVal(Map<String, Object> p, String key) {
        Object v = p.get(key);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof Number) {
            return ((Number) v).intValue() != 0;
        }
        return "true".equalsIgnoreCase(String.valueOf(v)) || "1".equals(String.valueOf(v));
    }

    private static List<String> strList(Map<String, Object> p, String key) {
        Object v = p.get(key);
        List<String> list = new ArrayList<>();
        if (v instanceof Collection) {
            for (Object o : (Collection<?>) v) {
                if (o != null) {
                    list.add(String.valueOf(o));
                }
            }
        } else if (v instanceof Object[]) {
            for (Object o : (Object[]) v) {
                if (o != null) {
                    list.add(String.valueOf(o));
                }
            }
        } else if (v != null) {
            list.add(String.valueOf(v));
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object o) {
        return (Map<String, Object>) o;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String digits(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (Character.isDigit(c)) {
                b.append(c);
            }
        }
        return b.toString();
    }

    // ------------------------------------------------------------------------------------------
    // test set-up (the stand-in's own helpers; the app never calls these)

    /** Forgets the whole stand-in world: cloud state, cameras (data file read again) and channel listeners. */
    public static synchronized void reset() {
        CameraNetwork.reset();
        MobileChannel.reset();
        instance = new CloudState();
    }

    /** An account (phone number or e-mail address) the cloud knows; returns its identityId. */
    public static String addAccount(String name) {
        CloudState cloud = getInstance();
        synchronized (cloud) {
            return cloud.accountNamed(name).identityId;
        }
    }

    /** Binds a camera to an account (phone, e-mail or openId), as owner or as a shared user. */
    public static void bind(String account, String iotId, boolean owned) {
        CloudState cloud = getInstance();
        synchronized (cloud) {
            Account a = cloud.accountNamed(account);
            Binding old = cloud.bindingOf(a, iotId);
            if (old != null) {
                cloud.bindings.remove(old);
            }
            cloud.bindings.add(new Binding(iotId, a, owned ? 1 : 0));
        }
    }

    public static boolean isBound(String account, String iotId) {
        CloudState cloud = getInstance();
        synchronized (cloud) {
            for (Binding b : cloud.bindings) {
                if (b.iotId.equals(iotId) && b.account.matches(account)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** The camera itself asks to be unbound (e.g. on the app's BLE "UNBIND?"): every binding of it goes. */
    public static void releaseByDevice(String iotId) {
        CloudState cloud = getInstance();
        synchronized (cloud) {
            cloud.forgetDevice(iotId);
        }
    }

    /** Whether some account owns the camera (used by LAN discovery, which reports only unowned cameras). */
    public static boolean hasOwner(String iotId) {
        CloudState cloud = getInstance();
        synchronized (cloud) {
            return cloud.ownerOf(iotId) != null;
        }
    }

    /** The iotIds bound to an account, in binding order. */
    public static List<String> boundIotIds(String account) {
        CloudState cloud = getInstance();
        synchronized (cloud) {
            List<String> ids = new ArrayList<>();
            for (Binding b : cloud.bindings) {
                if (b.account.matches(account)) {
                    ids.add(b.iotId);
                }
            }
            return ids;
        }
    }

    /** The name the account sees for the camera. */
    public static String nickNameOf(String account, String iotId) {
        CloudState cloud = getInstance();
        synchronized (cloud) {
            NetworkCamera camera = CameraNetwork.getInstance().find(iotId);
            return camera == null ? null : cloud.nickNameFor(cloud.accountNamed(account), camera);
        }
    }

    /** A waiting share from the owner to another account and its NOTICE message, as /uc/shareDevicesAndScenes makes; returns its recordId. */
    public static String share(String fromAccount, String iotId, String toAccount) {
        CloudState cloud = getInstance();
        synchronized (cloud) {
            Share s = new Share();
            s.recordId = "share-" + (++cloud.seq);
            s.batchId = "batch-" + (++cloud.seq);
            s.iotId = iotId;
            s.from = cloud.accountNamed(fromAccount);
            s.targetAttr = toAccount;
            s.targetType = toAccount.contains("@") ? "EMAIL" : "MOBILE";
            cloud.shares.add(s);
            cloud.addShareNotice(s);
            return s.recordId;
        }
    }

    /** The status of a share: -1 waiting, 0 accepted, 1 refused; null when unknown. */
    public static Integer shareStatus(String recordId) {
        CloudState cloud = getInstance();
        synchronized (cloud) {
            Share s = cloud.shareById(recordId);
            return s == null ? null : s.status;
        }
    }

    /** A camera event (eventType 1 is motion) seen by the cloud; it also becomes a DEVICE message. Returns its eventId. */
    public static String recordEvent(String iotId, int eventType, String eventDesc, long timeMs) {
        CloudState cloud = getInstance();
        synchronized (cloud) {
            Event e = cloud.addEvent(iotId, eventType, eventDesc, timeMs);
            Message m = new Message();
            m.id = "msg-" + (++cloud.seq);
            m.type = MESSAGE_DEVICE;
            m.iotId = iotId;
            m.title = eventDesc;
            m.body = eventDesc;
            m.gmtCreate = timeMs;
            cloud.messages.add(m);
            return e.eventId;
        }
    }

    /** The push setting stored for (iotId, eventType, alarmType): {"eventInterval", "switchOn"}, or null. */
    public static JSONObject eventConfig(String iotId, int eventType, int alarmType) {
        CloudState cloud = getInstance();
        synchronized (cloud) {
            JSONObject config = cloud.eventConfigs.get(iotId + "|" + eventType + "|" + alarmType);
            return config == null ? null : config.clone();
        }
    }

    /** Every request received, in order: "path {params as JSON}". */
    public static List<String> requestLog() {
        CloudState cloud = getInstance();
        synchronized (cloud) {
            return new ArrayList<>(cloud.requestLog);
        }
    }
}
