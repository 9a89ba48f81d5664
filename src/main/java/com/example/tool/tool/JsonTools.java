/*
 * Helpers for JSON held in the app's assets: one reads an asset file into a single string, the
 * other checks only whether a string is shaped like a JSON object or array.
 */
package com.example.tool.tool;

import android.content.Context;
import android.content.res.AssetManager;

import anet.channel.util.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class JsonTools {

    public static String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    // Line breaks are dropped, so a three-line file becomes one line; on
                    // IOException the text read so far, possibly empty, is returned.
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
    public void set(){}
    /**
     * 判断字符串是否为 JSONObject 或 JSONArray 格式
     */
    public static boolean getJSONType(String json) {
        if (StringUtils.isNotBlank(json)) {
            json = json.trim();
            // Only the first and last characters are checked: {oops} passes, while null, blank
            // input or {x give false.
            if ((json.startsWith("{") && json.endsWith("}"))
                    || (json.startsWith("[") && json.endsWith("]"))) {
                return true;
            }
        }
        return false;
    }

}
