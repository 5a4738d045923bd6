package com.obdera.basemodule.login;

import java.io.Serializable;

/**
 * What every signed-in account tells, whichever server answer or saved record it comes from.
 */
public abstract class BaseUser implements Serializable {

    public abstract String getUid();

    public abstract String getUserName();

    public abstract String getMobilePhone();
}
