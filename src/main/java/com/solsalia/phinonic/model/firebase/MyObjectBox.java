/*
 * Builds the ObjectBox store configuration for the single entity PhinonicPhoto. getModel encodes
 * the entity's schema into bytes. builder() hands those bytes to a BoxStoreBuilder and registers
 * PhinonicPhoto_.__INSTANCE, so the store can create cursors and read ids.
 */
package com.solsalia.phinonic.model.firebase;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(PhinonicPhoto_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();

        // Each id in this model is paired with a long uid.
        modelBuilder.lastEntityId(17, 1552187500435293759L);
        modelBuilder.lastIndexId(8, 6436536313491469356L);
        modelBuilder.lastRelationId(3, 5514723760065617338L);

        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PhinonicPhoto");
        // Entity id 14 and property ids 1 to 7 must agree with PhinonicPhoto_, whose constants and
        // Property objects use the same numbers.
        entityBuilder.id(14, 7799779807162880608L).lastPropertyId(7, 8137233585928925527L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 121836404103338978L).flags(5);
        entityBuilder.property("original", 9).id(2, 4547828098742459319L);
        entityBuilder.property("h", 9).id(3, 2569410504784052083L);
        entityBuilder.property("l", 9).id(4, 8499473346540087112L);
        entityBuilder.property("m", 9).id(5, 355455203604165266L);
        entityBuilder.property("s", 9).id(6, 15060391519665610L);
        entityBuilder.property("path", 9).id(7, 8137233585928925527L);
        entityBuilder.entityDone();

        return modelBuilder.build();
    }
}
