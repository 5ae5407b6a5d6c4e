/*
 * Collects an application id, supported namespaces and a fixed cast category, then builds a
 * CastRequest from them; the static with-methods set a field on the given builder and return that
 * same builder, so calls can be chained before create.
 */
package com.google.android.gms.cast;

import java.util.Collection;

final class CastRequestBuilder {
    String applicationId;
    private String category;
    Collection supportedNamespaces;

    /**
     * Passes the category first, then the application id and namespaces; the last three arguments
     * are constants, so every request built here shares them.
     */
    static CastRequest create(CastRequestBuilder castRequestBuilder) {
        return new CastRequest(castRequestBuilder.category, castRequestBuilder.applicationId, castRequestBuilder.supportedNamespaces, false, true, null);
    }

    static CastRequestBuilder withApplicationId(CastRequestBuilder castRequestBuilder, String applicationId) {
        castRequestBuilder.applicationId = applicationId;
        return castRequestBuilder;
    }

    static CastRequestBuilder withSupportedNamespaces(CastRequestBuilder castRequestBuilder, Collection supportedNamespaces) {
        castRequestBuilder.supportedNamespaces = supportedNamespaces;
        return castRequestBuilder;
    }

    CastRequestBuilder(CastRequestBuilderAccess access) {
        this.category = "com.google.android.gms.cast.CATEGORY_CAST";
    }
}
