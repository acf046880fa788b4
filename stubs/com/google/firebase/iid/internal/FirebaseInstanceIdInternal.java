// Stand-in for Firebase's instance-id interop interface.
package com.google.firebase.iid.internal;

import java.io.IOException;

public interface FirebaseInstanceIdInternal {
    void deleteToken(String senderId, String scope) throws IOException;

    interface NewTokenListener {
        void onNewToken(String token);
    }
}
