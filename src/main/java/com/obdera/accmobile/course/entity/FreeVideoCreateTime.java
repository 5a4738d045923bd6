package com.obdera.accmobile.course.entity;

import java.io.Serializable;

/**
 * Structured creation time of a free video as the server sends it; the plain text form is
 * FreeVideo's createTime.
 */
public class FreeVideoCreateTime implements Serializable {
    private static final long serialVersionUID = 1L;
}
