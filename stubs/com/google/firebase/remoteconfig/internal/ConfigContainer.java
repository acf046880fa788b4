// Stand-in for a Firebase Remote Config internal: the activated config, named only as a type.
package com.google.firebase.remoteconfig.internal;

public final class ConfigContainer {
}
