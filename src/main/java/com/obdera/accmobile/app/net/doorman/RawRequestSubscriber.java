/*
 * Sends the same request as the object path, one POST to the doorman operation path per
 * subscription, but its callbacks emit the response body as a String instead of a parsed object.
 */
package com.obdera.accmobile.app.net.doorman;

import com.obdera.dlnet.doorman.Doorman;
import com.obdera.dlnet.doorman.DoormanBuilder;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.host.HostConfig;

class RawRequestSubscriber implements ObservableOnSubscribe<String> {

    final DoormanRequestService service;
    final RequestParams params;

    RawRequestSubscriber(DoormanRequestService service, RequestParams requestParams) {
        this.service = service;
        this.params = requestParams;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        DoormanBuilder builder = Doorman.newBuilder();
        builder.setHostName(HostConfig.getHostName());
        builder.setBaseUrl("https://gateway.example");
        builder.setAppName(params.getAppName());
        builder.setPath("/doorman/op");

        // Parameters come from the service's getHeaders, so a subclass override applies here too.
        builder.setParams(service.getHeaders(params));
        builder.post();
        // All three listeners are set before execute, so every outcome reaches the emitter.
        builder.setOnSuccessListener(new RawSuccessCallback(this, emitter));
        builder.setOnErrorListener(new RawErrorCallback(this, emitter));
        builder.setOnFailureListener(new RawFailureCallback(this, emitter));
        builder.build().execute();
    }

}
