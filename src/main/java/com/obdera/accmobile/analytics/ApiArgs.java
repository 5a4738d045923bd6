/*
 * An empty public class that declares no fields, constructors or methods.
 */
package com.obdera.accmobile.analytics;

public class ApiArgs {
}
