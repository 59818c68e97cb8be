package com.weldetra.android.prime.security

/**
 * The user config that "user/config" returns. Nothing in this version reads its fields: the
 * request is only made and its result cached by SecurityCheck.
 */
class Config
