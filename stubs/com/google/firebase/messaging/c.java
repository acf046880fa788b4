// Stand-in for an obfuscated Firebase messaging class: the token store (prefs a, key a(subtype, senderId)).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

public final class c {
    public final SharedPreferences a;

    public c(Context context) {
        a = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }

    public static String a(String subtype, String senderId) {
        return subtype + "|T|" + senderId;
    }
}
