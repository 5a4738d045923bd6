package com.obdera.accmobile.callback2;

/**
 * <功能> 回调接口 任意参数 </>
 */

public interface ValueCallback2<T> {
    /**
     * Called with the single value the callback delivers; the type parameter allows any value.
     */
    void accept(T t);
}
