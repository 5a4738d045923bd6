package com.obdera.framework.data.provider;

import com.obdera.framework.provider.DataCallback;

/**
 * What a provider reports each loaded response to: the builders implement it, and the providers
 * take it as their {@link DataCallback}.
 */
public interface ProviderCallback<S> extends DataCallback<S> {
}
