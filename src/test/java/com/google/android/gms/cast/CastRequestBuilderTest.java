/*
 * Checks that the builder's static helpers chain into a request that carries the cast category and
 * the given application id and namespace list.
 */
package com.google.android.gms.cast;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;

public class CastRequestBuilderTest {

    @Test
    public void buildsRequestWithCastCategoryAndGivenValues() {
        List<String> namespaces = List.of("urn:x-cast:org.telegram");
        // Each helper takes a builder and returns one, so they nest inside out: the id is applied
        // to a builder made from null, then the namespaces, then create.
        CastRequest request = CastRequestBuilder.create(CastRequestBuilder.withSupportedNamespaces(
            CastRequestBuilder.withApplicationId(new CastRequestBuilder(null), "A1B2C3D4"), namespaces));
        assertEquals("com.google.android.gms.cast.CATEGORY_CAST", request.category);
        assertEquals("A1B2C3D4", request.applicationId);
        // assertEquals uses equals, so a list with equal content passes.
        assertEquals(namespaces, request.supportedNamespaces);
    }
}
