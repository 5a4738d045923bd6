/*
 * Builder for Note results that pairs a request type and DataCallback with NoteRequest as its
 * provider. It hands that provider the inherited request and this builder, and createOrder returns
 * a BuildOrder made with 0.
 */
package com.obdera.accmobile.note.task;

import com.obdera.accmobile.course.entity.Note;
import com.obdera.accmobile.course.request2.NoteRequest;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class NoteListTask extends BaseBuilder<Note> {
    public NoteListTask(RequestType requestType, DataCallback dataCallback) {
        super(requestType, dataCallback);
    }

    @Override
    public BuildOrder createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider createProvider() {
        return new NoteRequest(request, this);
    }
}
