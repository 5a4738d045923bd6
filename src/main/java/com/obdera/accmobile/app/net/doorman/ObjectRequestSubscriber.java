/*
 * Builds and runs one POST to the gateway's doorman operation path each time the Observable is
 * subscribed, then routes the outcome to three callbacks (success, server error and failure). Each
 * callback holds this subscriber to reach its params and response type.
 */
package com.obdera.accmobile.app.net.doorman;

import com.obdera.dlnet.doorman.Doorman;
import com.obdera.dlnet.doorman.DoormanBuilder;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.host.HostConfig;

class ObjectRequestSubscriber implements ObservableOnSubscribe {

    final DoormanRequestService service;
    final RequestParams params;
    final Class responseType;

    ObjectRequestSubscriber(DoormanRequestService doormanRequestService, RequestParams requestParams, Class responseType) {
        this.service = doormanRequestService;
        this.params = requestParams;
        this.responseType = responseType;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        DoormanBuilder builder = Doorman.newBuilder();
        builder.setHostName(HostConfig.getHostName());
        builder.setBaseUrl("https://gateway.example");
        builder.setAppName(params.getAppName());
        builder.setPath("/doorman/op");

        // Parameters come from the service's getHeaders, so a subclass override takes effect here.
        builder.setParams(service.getHeaders(params));
        builder.post();
        // Listeners are attached before build().execute(), so they are in place when the request
        // runs.
        builder.setOnSuccessListener(new ObjectSuccessCallback(this, emitter));
        builder.setOnErrorListener(new ObjectErrorCallback(this, emitter));
        builder.setOnFailureListener(new ObjectFailureCallback(this, emitter));
        builder.build().execute();
    }

}
