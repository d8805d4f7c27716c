/*
 * Describes the PhinonicPhoto entity to ObjectBox: its name, entity id 14, its class, one Property
 * per field, which property is the id, the factory that makes PhinonicPhotoCursor, and the getter
 * that reads an entity's id. MyObjectBox registers the single __INSTANCE, and PhinonicPhotoCursor
 * reads the property ids from the static fields.
 */
package com.solsalia.phinonic.model.firebase;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class PhinonicPhoto_ implements EntityInfo<PhinonicPhoto> {
    public static final String __DB_NAME = "PhinonicPhoto";

    public static final int __ENTITY_ID = 14;

    public static final String __ENTITY_NAME = "PhinonicPhoto";

    public static final Class<PhinonicPhoto> __ENTITY_CLASS = PhinonicPhoto.class;

    public static final CursorFactory<PhinonicPhoto> __CURSOR_FACTORY =
            new PhinonicPhotoCursor.PhotoCursorFactory();

    static final PhotoIdGetter __ID_GETTER = new PhotoIdGetter();

    /**
     * The first number is the property's position in __ALL_PROPERTIES, and the second is the
     * property id used in MyObjectBox's model.
     */
    public static final Property id = new Property(0, 1, long.class, "id", true, "id");

    public static final Property original = new Property(1, 2, String.class, "original");

    public static final Property h = new Property(2, 3, String.class, "h");

    public static final Property l = new Property(3, 4, String.class, "l");

    public static final Property m = new Property(4, 5, String.class, "m");

    public static final Property s = new Property(5, 6, String.class, "s");

    public static final Property path = new Property(6, 7, String.class, "path");

    /**
     * The order must follow each Property's first constructor argument, 0 to 6.
     */
    public static final Property[] __ALL_PROPERTIES = {PhinonicPhoto_.id, PhinonicPhoto_.original, PhinonicPhoto_.h, PhinonicPhoto_.l, PhinonicPhoto_.m, PhinonicPhoto_.s, PhinonicPhoto_.path};

    public static final Property __ID_PROPERTY = PhinonicPhoto_.id;

    /**
     * The one instance that MyObjectBox registers and that PhinonicPhotoCursor passes to its
     * superclass.
     */
    public static final PhinonicPhoto_ __INSTANCE = new PhinonicPhoto_();

    @Override
    public Class<PhinonicPhoto> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PhinonicPhoto> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PhinonicPhoto> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    static final class PhotoIdGetter implements IdGetter<PhinonicPhoto> {
        @Override
        public long getId(PhinonicPhoto object) {
            // Returns the raw field, so an entity that has not been put reports whatever id it
            // holds, 0 by default.
            return object.id;
        }
    }
}
