/*
 * Callback that receives a result together with an integer count.
 */
package com.obdera.accmobile.faq.ask;

public interface ProgressCallback<T>{
    void onResult(T result, int num);
}
