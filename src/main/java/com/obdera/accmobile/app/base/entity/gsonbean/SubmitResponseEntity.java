/*
 * Concrete subclass of BaseGsonBean that adds no members, so it carries only what BaseGsonBean
 * declares.
 */
package com.obdera.accmobile.app.base.entity.gsonbean;

public class SubmitResponseEntity extends BaseGsonBean {
}
