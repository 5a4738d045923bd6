/*
 * Wraps the Retrofit Call created by HttpRequest.send, which may be null.
 */
package com.obdera.net.http.usual;

import retrofit2.Call;

public class RequestCall<T> {
    private Call<T> call;

    public RequestCall(Call<T> call) {
        this.call = call;
    }

}
