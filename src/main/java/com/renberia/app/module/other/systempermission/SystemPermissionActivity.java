package com.renberia.app.module.other.systempermission;

/**
 * The system-permission page under the name the old settings panel starts; it is PrivacyActivity.
 */
public class SystemPermissionActivity extends PrivacyActivity {
}
