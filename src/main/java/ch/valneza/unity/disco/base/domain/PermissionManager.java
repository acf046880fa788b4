/*
 * Checks and requests Android runtime permissions (location, storage, notifications) for the
 * current activity and reports outcomes to registered listeners. Each public ask method goes
 * through askRuntimePermissionsGranted, which narrows the set to permissions not yet granted. It
 * then reports success at once, shows the system prompt, or sends the user to app settings,
 * optionally after a dialog. The hosting activity must forward its permission result into
 * onRequestPermissionsResult, which notifies listeners and records in PermissionPreferences that
 * the permissions were asked and whether they were granted. That record drives the settings
 * decision on later asks. Methods that use the activity return early or fall back when it is null.
 */
package ch.valneza.unity.disco.base.domain;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ch.valneza.unity.di.ActivityScope;
import ch.valneza.unity.disco.base.R;
import ch.valneza.unity.disco.base.data.local.PermissionPreferences;
import ch.valneza.unity.disco.base.misc.helpers.Strings;
import ch.valneza.unity.disco.base.misc.utils.IntentUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class PermissionManager {

	/**
	 * Request codes are passed to ActivityCompat.requestPermissions and come back as requestCode
	 * in listener callbacks, so each must stay distinct.
	 */
	public static final int PERMISSION_REQUEST_CODE_GPS = 1;
	public static final int PERMISSION_REQUEST_CODE_EXTERNAL_STORAGE = 2;
	public static final int PERMISSION_REQUEST_CODE_CAMERA = 3;
	public static final int PERMISSION_REQUEST_CODE_VIDEO = 4;
	public static final int PERMISSION_PUSH = 5;
	
	
	public interface PermissionListener {
		/**
		 * isGiven is true only when every permission in the request is granted; askedUser is false
		 * when the result was reported without a system prompt (below API 23, or already granted)
		 * and true when it came from onRequestPermissionsResult.
		 */
		void onPermissionRequestResult(int requestCode, boolean isGiven, boolean askedUser);
	}

	public interface DoActionListener {
		void doAction();
	}

	private Activity activity;
	/**
	 * Listeners are notified in registration order; addPermissionListenerIfNeeded keeps out nulls
	 * and duplicates.
	 */
	private ArrayList<PermissionListener> listeners = new ArrayList<>();

	/**
	 * checkIsNeedToOpenSettingsScreen compares against this exact array instance, so only the GPS
	 * methods that pass this field reach its location-specific branch; both entries must be
	 * granted for isGPSPermissionEnabled.
	 */
	String[] gpsPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION};

	private PermissionPreferences preferenceUtils;

	@Inject
	public PermissionManager(Activity activity, PermissionPreferences preferenceUtils) {
		this.activity = activity;
		this.preferenceUtils = preferenceUtils;
	}

	public void setActivityContext(Activity activity) {
		this.activity = activity;
	}

	private void askRuntimePermissionsGranted(int permissionCode, String message, String[] permissions) {
		if (activity == null)
			return;

		// Below API 23 permissions are granted at install time, so success is reported without
		// prompting.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			notifyPermissionListeners(permissionCode, true, false);
		} else {
			List<String> permissionsListToDisplay = getListNonGrantedPermissions(permissions);
			if (permissionsListToDisplay.isEmpty()) {
				notifyPermissionListeners(permissionCode, true, false);
			} else if (permissionsListToDisplay.size() > 0) {
				// A non-empty message puts an OK/Cancel dialog in front of the settings screen; a
				// null message, as the ask methods pass when no detailed message is wanted, opens
				// settings directly.
				if (Strings.isNotEmpty(message)) {
					if (checkIsNeedToOpenSettingsScreen(permissionsListToDisplay, permissions)) {
						showMessageOKCancel(message, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								IntentUtils.INSTANCE.openAppSettingsDetail(activity);
							}
						});

					} else {
						requestPermission(permissionsListToDisplay, permissionCode);
					}
				} else {
					if (checkIsNeedToOpenSettingsScreen(permissionsListToDisplay, permissions)) {
						IntentUtils.INSTANCE.openAppSettingsDetail(activity);
					} else {
						requestPermission(permissionsListToDisplay, permissionCode);
					}
				}
			}
		}
	}

	/**
	 * Decides between the system prompt and the settings screen. On the first ask,
	 * isAskingFirstTime is true, so this returns false and the prompt is shown. After a plain
	 * denial, the rationale flag is true and the prompt is shown again. After an earlier ask where
	 * the rationale flag is false, settings open. Only the first non-granted permission's
	 * rationale is checked.
	 */
	private boolean checkIsNeedToOpenSettingsScreen(List<String> permissionsListToDisplay, String[] permissions) {
		// On API 30 and later, location that is still not granted, but whose last recorded result
		// was a grant, goes back to the system prompt rather than settings.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
				permissions == gpsPermissions &&
				!isGPSPermissionEnabled() &&
				getLastGrantResultForLocation() &&
				!preferenceUtils.isAskingFirstTime(permissionsListToDisplay)
		)
			return false;
		return !preferenceUtils.isAskingFirstTime(permissionsListToDisplay) &&
				!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionsListToDisplay.get(0));
	}

	@NonNull
	private List<String> getListNonGrantedPermissions(String[] permissions) {
		ArrayList<String> permissionsListToDisplay = new ArrayList<>();
		for (String permission : permissions) {
			// Example: with coarse location granted and fine location not, the result is just the
			// fine-location permission.
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
				permissionsListToDisplay.add(permission);
			}
		}
		return permissionsListToDisplay;
	}

	private String getString(int strId) {
		// Falls back to an empty string when there is no activity, so dialog titles and messages
		// are blank rather than crashing.
		return activity != null ? activity.getString(strId) : "";
	}

	private boolean isRuntimePermissionsGranted(String[] permissions) {
		if (activity == null)
			return false;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		} else {
			List<String> permissionsListToDisplay = getListNonGrantedPermissions(permissions);
			return permissionsListToDisplay.isEmpty();
		}
	}

	private void notifyPermissionListeners(int permissionCode, boolean isGiven, boolean askedUser) {
		for (PermissionListener listener : listeners) {
			listener.onPermissionRequestResult(permissionCode, isGiven, askedUser);
		}
	}

	private void requestPermission(List<String> permissionsListToDisplay, int permissionCode) {
		if (activity == null)
			return;

		// ActivityCompat.requestPermissions takes an array, so the list is copied in order.
		String[] permissionsToDisplay = new String[permissionsListToDisplay.size()];
		for (int i = 0; i < permissionsListToDisplay.size(); i++) {
			permissionsToDisplay[i] = permissionsListToDisplay.get(i);
		}
		ActivityCompat.requestPermissions(activity, permissionsToDisplay, permissionCode);
	}

	private void showMessageOKCancel(String message, DialogInterface.OnClickListener listener) {
		if (activity == null)
			return;

		new AlertDialog.Builder(activity)
				.setTitle(getString(R.string.android_permission_denied))
				.setMessage(message)
				.setPositiveButton(activity.getString(android.R.string.ok), listener)
				.setNegativeButton(activity.getString(R.string.DialogCancel), null)
				.create()
				.show();
	}

	public void addPermissionListenerIfNeeded(PermissionListener listener) {
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	public void removePermissionListener(PermissionListener listener) {
		if (listener != null && listeners.contains(listener))
			listeners.remove(listener);
	}


	/**
	 * Public methods for asking user for runtime permissions
	 */

	public void askGPSPermission(boolean showDetailedErrorMessage) {
		askRuntimePermissionsGranted(PermissionManager.PERMISSION_REQUEST_CODE_GPS,
				showDetailedErrorMessage ? getString(R.string.android_permission_denied_location) : null,
				gpsPermissions);
	}

	public void askExternalStoragePermission(boolean showDetailedErrorMessage) {
		String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
		askRuntimePermissionsGranted(PermissionManager.PERMISSION_REQUEST_CODE_EXTERNAL_STORAGE,
				showDetailedErrorMessage ? getString(R.string.android_permission_denied_storage) : null,
				permissions);
	}

	public void askPushPermissionsGranted() {
		// Below API 33, notification posting is not a runtime permission, so nothing is asked and
		// no listener is called.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			String[] permissions = new String[]{Manifest.permission.POST_NOTIFICATIONS};
			askRuntimePermissionsGranted(PermissionManager.PERMISSION_PUSH, null, permissions);
		}
	}


	/**
	 * Public methods for checking granted runtime permissions
	 */

	public boolean isGPSPermissionEnabled() {
		return isRuntimePermissionsGranted(gpsPermissions);
	}

	public boolean isGPSPermissionAsked() {
		// Relies on PermissionPreferences having a record from an earlier
		// onRequestPermissionsResult for the same GPS list.
		return !preferenceUtils.isAskingFirstTime(Arrays.asList(gpsPermissions));
	}

	public boolean getLastGrantResultForLocation() {
		return preferenceUtils.getLastGrantResultForPermission(Arrays.asList(gpsPermissions));
	}

	public boolean isStoragePermissionEnabled() {
		String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
		return isRuntimePermissionsGranted(permissions);
	}


	/**
	 * Example: grantResults {GRANTED, DENIED} gives isGranted false, so listeners receive
	 * (requestCode, false, true). An empty grantResults notifies no one, but the permissions are
	 * still recorded as asked with a false grant.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		boolean isGranted = false;
		if (grantResults.length > 0) {
			isGranted = true;
			for (int status : grantResults) {
				if (status == PackageManager.PERMISSION_DENIED) {
					isGranted = false;
				}
			}
			notifyPermissionListeners(requestCode, isGranted, true);
		}

		preferenceUtils.setPermissionsAsked(Arrays.asList(permissions), isGranted);
	}

}
