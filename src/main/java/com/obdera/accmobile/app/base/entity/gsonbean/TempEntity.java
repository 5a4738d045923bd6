package com.obdera.accmobile.app.base.entity.gsonbean;

/**
 * A reply that carries only code and msg (an error, or a placeholder row of test data).
 */
public class TempEntity extends BaseGsonBean {
}
