package ch.valneza.unity.sdk.model.data.firebase

/** The "layoutMapping" remote-config value: a cell type per teaser layout, per device class. */
data class LayoutMapping(val phone: Map<String, String>? = null)
