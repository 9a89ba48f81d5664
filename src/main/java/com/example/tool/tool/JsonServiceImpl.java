/*
 * Serialization service registered with ARouter under its route path, so ARouter can turn objects
 * into JSON and back; each of the three conversion methods delegates directly to fastjson's static
 * JSON methods.
 */
package com.example.tool.tool;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

@Route(path = "/JsonServiceImpl/json")
public class JsonServiceImpl  implements SerializationService {
    @Override
    public <T> T json2Object(String text, Class<T> clazz) {
        return JSON.parseObject(text,clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return JSON.toJSONString(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        return JSON.parseObject(input,clazz);
    }

    @Override
    public void init(Context context) {

    }
}
