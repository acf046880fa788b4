/*
 * Overrides both receiver hooks with empty bodies, so all of its behaviour comes from
 * BaseSdkReceiver, built on the given context and looper.
 */
package ch.dordario.apgconnect.client;

import android.content.Context;
import android.os.Looper;

import ch.dordario.apgconnect.BaseSdkReceiver;

/**
 * The app's side of the SDK: it follows the session and lifecycle like every component and has no
 * calls of its own.
 */
public class ClientReceiver extends BaseSdkReceiver {

    public ClientReceiver(Context context, Looper looper) {
        super(context, looper);
    }

    @Override
    public void handleBroadcast() {
    }

    @Override
    public void onFirstInstallLaunch() {
    }
}
