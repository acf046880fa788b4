package ch.valneza.unity.ui.base.config

/** The build's target settings; none is read. */
class UnityTargetConfig
