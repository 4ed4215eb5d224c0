/*
 * Adds two storage-permission helpers to the activity: a synchronous check of
 * WRITE_EXTERNAL_STORAGE, and a prompt whose single button asks the system for it.
 */
package com.talvevan.publiclib;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

/**
 * The game's activity, which the channel SDK asks for storage permission.
 */
public class GameActivity extends Activity {
	public boolean hasStoragePermissions() {
		return checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	// 提示用户授予存储权限
	public void alertUserPermissionAfter() {
		// The prompt cannot be cancelled and has no negative button, so it closes only through the
		// request; request code 1 comes back in onRequestPermissionsResult.
		new AlertDialog.Builder(this).setMessage("游戏需要存储权限才能运行")
				.setPositiveButton("授权", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
					}
				}).setCancelable(false).show();
	}
}
