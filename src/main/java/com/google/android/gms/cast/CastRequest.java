/*
 * Holds the values of one cast request. The package-private constructor copies its six arguments
 * into final fields as given, and same-package code such as the builder test reads those fields
 * directly.
 */
package com.google.android.gms.cast;

import java.util.Collection;

public final class CastRequest {
    final String category;
    final String applicationId;
    final Collection supportedNamespaces;
    final boolean firstFlag;
    final boolean secondFlag;
    final Object extra;

    CastRequest(String category, String applicationId, Collection supportedNamespaces, boolean firstFlag, boolean secondFlag, Object extra) {
        this.category = category;
        this.applicationId = applicationId;
        this.supportedNamespaces = supportedNamespaces;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.extra = extra;
    }
}
