package com.gun0912.tedpermission;

import java.util.List;

/**
 * Stand-in for the TedPermission 2.x library, which the registry does not serve (see README):
 * the answer to a permission check.
 */
public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
