package com.example.tool.tool;

import android.content.Context;
import android.content.pm.PackageManager;

import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.aliyun.iot.aep.sdk.login.data.UserInfo;
import com.example.tool.model.TimeZoneCodeModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Utils {

    /**
     * Region prefixes of the zone IDs offered in the time zone list. Legacy aliases such as
     * "Etc/GMT+8" or "SystemV/..." are left out.
     */
    private static final String[] ZONE_REGIONS = {"Africa/", "America/", "Asia/", "Atlantic/",
            "Australia/", "Europe/", "Indian/", "Pacific/"};

    /**
     * SpUtil key under which the last preview snapshot path of a device is kept.
     */
    public static String getDevSnapKey(String iotId) {
        return "dev_snap_" + iotId;
    }

    /**
     * The signed-in user's phone number, or "" when nobody is signed in or the account has no
     * phone.
     */
    public static String getUserPhone() {
        if (!LoginBusiness.isLogin()) {
            return "";
        }
        UserInfo userInfo = LoginBusiness.getUserInfo();
        if (userInfo == null || userInfo.userPhone == null || "null".equalsIgnoreCase(userInfo.userPhone)) {
            return "";
        }
        return userInfo.userPhone;
    }

    /**
     * Every region time zone the phone knows, sorted by UTC offset and then by ID. code is the
     * zone ID (e.g. "Asia/Shanghai"), as TimeZone.getTimeZone reads it; name is the offset and the
     * zone's display name in the phone language, e.g. "GMT+08:00 中国标准时间".
     */
    public static List<TimeZoneCodeModel> readTimeZoneList(Context context) {
        List<TimeZone> zones = new ArrayList<>();
        for (String id : TimeZone.getAvailableIDs()) {
            for (String region : ZONE_REGIONS) {
                if (id.startsWith(region)) {
                    zones.add(TimeZone.getTimeZone(id));
                    break;
                }
            }
        }
        final long now = System.currentTimeMillis();
        Collections.sort(zones, new Comparator<TimeZone>() {
            @Override
            public int compare(TimeZone a, TimeZone b) {
                int offsetA = a.getOffset(now);
                int offsetB = b.getOffset(now);
                if (offsetA != offsetB) {
                    return offsetA < offsetB ? -1 : 1;
                }
                return a.getID().compareTo(b.getID());
            }
        });
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        List<TimeZoneCodeModel> list = new ArrayList<>();
        for (TimeZone zone : zones) {
            int offsetMinutes = zone.getOffset(now) / 60000;
            String sign = offsetMinutes < 0 ? "-" : "+";
            offsetMinutes = Math.abs(offsetMinutes);
            String gmt = String.format(Locale.US, "GMT%s%02d:%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
            TimeZoneCodeModel model = new TimeZoneCodeModel();
            model.setCode(zone.getID());
            model.setName(gmt + " " + zone.getDisplayName(zone.inDaylightTime(new Date(now)), TimeZone.LONG, locale));
            list.add(model);
        }
        return list;
    }

    /**
     * versionName from the manifest, or "" if the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
