/*
 * HttpCallback that captures its subclass's type argument, so that OkHttpUtil can have Gson turn
 * the body into T for onSuccess. Progress is ignored.
 */
package com.landatec.ads.okhttp.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeCallback<T> implements HttpCallback {
    Type mType;

    /**
     * 调用时指定泛型T的具体类型
     */
    public TypeCallback() {
        //获取泛型类Class对象，不能是Class<T>，必须是确定的泛型类型
        //例如ArrayList<String>
        Type superClass = getClass().getGenericSuperclass();
        //判断类型是否带泛型，没有泛型就抛出异常
        if (superClass instanceof Class<?>) {
            // Reached when the direct superclass is raw, as in a named class extending
            // TypeCallback without a type argument. new TypeCallback<BaseResp>(){} passes and
            // yields BaseResp.
            throw new RuntimeException("Missing type parameter.");
        }
        //获取泛型参数列表，并获取第一个参数(也是唯一一个参数的Type)
        mType = com.google.gson.internal.$Gson$Types.canonicalize(((ParameterizedType) superClass).getActualTypeArguments()[0]);
    }

    /**
     * @return 获取Gson反序列化所需的Type
     */
    public final Type getType() {
        return mType;
    }

    @Override
    public void onProgress(long total, long current) {

    }

    public abstract void onSuccess(int code, T response);

}
