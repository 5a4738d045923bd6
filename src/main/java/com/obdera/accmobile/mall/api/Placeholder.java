/*
 * Empty package-private class that declares no members or behaviour.
 */
package com.obdera.accmobile.mall.api;

class Placeholder {
}
