package com.google.android.gms.cast;

/** The type of CastRequestBuilder's constructor argument. */
final class CastRequestBuilderAccess {
}
