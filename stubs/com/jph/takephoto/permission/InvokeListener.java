/* Stand-in for TakePhoto (com.jph.takephoto): asked before each call on TakePhoto. */
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

/**
 * Asked before a call on the TakePhoto proxy runs; answers whether its permissions are there.
 */
public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
