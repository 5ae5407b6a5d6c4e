/*
 * Empty package-private class with no members.
 */
package com.google.android.gms.cast;

final class CastRequestBuilderAccess {
}
