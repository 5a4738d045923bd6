package com.obdera.accmobile.home.entity;

import java.io.Serializable;

/**
 * Common base of the home-page list entries (free videos and the like), so they can travel in one
 * serializable list.
 */
public class HPPublicBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
