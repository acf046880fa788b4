/*
 * Produces a client reference by passing a per-install identifier through HashUtils.md5hash. The
 * identifier comes from the Installation file when that can be read, and otherwise from a random
 * UUID kept in the default shared preferences.
 */
package ch.brivetro.digital.cmpsdk.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import ch.valneza.unity.push.data.local.SharedPreferencesWriter;

import java.util.UUID;

public class ClientRefUtils {

   public static String getClientRef(Context context) {
      return HashUtils.md5hash(getUniquePsuedoID(context));
   }

   private static final String PREFERENCE_KEY = "CMP_SDK_client_ref_key";

   public static String getUniquePsuedoID(Context context) {
      String id = Installation.getDeviceId(context);
      // Installation returns null when its file could not be created or read, so the
      // preference-backed UUID is the fallback.
      if (id == null) {
         id = getIdFromPreferences(context);
      }
      return id;
   }

   @NonNull
   private static String getIdFromPreferences(Context context) {
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
      String id = preferences.getString(PREFERENCE_KEY, null);
      // A missing or empty stored value gets a new random UUID, which is written under
      // PREFERENCE_KEY for later calls to read.
      if (TextUtils.isEmpty(id)) {
         id = UUID.randomUUID().toString();
         SharedPreferencesWriter.putString(preferences, PREFERENCE_KEY, id);
      }
      return id;
   }
}
