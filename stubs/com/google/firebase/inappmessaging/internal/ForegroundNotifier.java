// Stand-in for a Firebase in-app messaging internal: its two foreground flags (obfuscated names b, c).
package com.google.firebase.inappmessaging.internal;

public final class ForegroundNotifier {
    public boolean b;
    public boolean c;
}
