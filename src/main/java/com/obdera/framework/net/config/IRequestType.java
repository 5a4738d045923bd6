package com.obdera.framework.net.config;

import com.obdera.framework.config.RequestType;

/**
 * A request kind of the live and feedback modules; the same contract as {@link RequestType}
 * (description, parameters, name), so the builders that take a RequestType take these too.
 */
public interface IRequestType extends RequestType {
}
