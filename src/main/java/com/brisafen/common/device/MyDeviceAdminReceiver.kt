package com.brisafen.common.device

import android.app.admin.DeviceAdminReceiver

/**
 * The device admin component of the vault: while it is active the app cannot be uninstalled
 * without turning it off first. It asks for no policies.
 */
class MyDeviceAdminReceiver : DeviceAdminReceiver()
