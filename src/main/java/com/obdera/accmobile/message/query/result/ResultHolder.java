/*
 * A generic type with no members; ListQueryHandler creates one per instance.
 */
package com.obdera.accmobile.message.query.result;

public class ResultHolder<S> {
}
