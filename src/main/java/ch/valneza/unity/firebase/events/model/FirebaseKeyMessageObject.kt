package ch.valneza.unity.firebase.events.model

/** An alert with the remote-config key it came from. */
class FirebaseKeyMessageObject(val key: String, val firebaseConfigMessage: FirebaseConfigMessage)
