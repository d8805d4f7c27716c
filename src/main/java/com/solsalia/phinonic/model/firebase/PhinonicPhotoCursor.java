/*
 * Writes PhinonicPhoto objects into ObjectBox. put passes each string field together with its
 * property id, replacing the id with 0 when the field is null, and stores the id the store returns
 * back on the entity. PhotoCursorFactory lets the store create this cursor for a transaction.
 */
package com.solsalia.phinonic.model.firebase;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PhinonicPhotoCursor extends Cursor<PhinonicPhoto> {

    /**
     * Shared id getter from PhinonicPhoto_, which reads entity.id.
     */
    private static final PhinonicPhoto_.PhotoIdGetter ID_GETTER = PhinonicPhoto_.__ID_GETTER;

    private static final int __ID_original = PhinonicPhoto_.original.id;
    private static final int __ID_h = PhinonicPhoto_.h.id;
    private static final int __ID_l = PhinonicPhoto_.l.id;
    private static final int __ID_m = PhinonicPhoto_.m.id;
    private static final int __ID_s = PhinonicPhoto_.s.id;
    private static final int __ID_path = PhinonicPhoto_.path.id;

    public PhinonicPhotoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PhinonicPhoto_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PhinonicPhoto entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(PhinonicPhoto entity) {
        String original = entity.original;
        // A property id of 0 marks the slot as unused, so a null field is not written.
        int __id3 = original != null ? __ID_original : 0;
        String h = entity.h;
        int __id4 = h != null ? __ID_h : 0;
        String l = entity.l;
        int __id5 = l != null ? __ID_l : 0;
        String m = entity.m;
        int __id6 = m != null ? __ID_m : 0;
        // The first call sends four strings. The second call sends the last two together with the
        // entity id.
        collect400000(cursor, 0, 1, __id3, original, __id4, h, __id5, l, __id6, m);
        String s = entity.s;
        int __id7 = s != null ? __ID_s : 0;
        String path = entity.path;
        int __id8 = path != null ? __ID_path : 0;
        // The id returned by the store is written onto entity.id, so an entity leaves put carrying
        // its stored id.
        entity.id = collect313311(cursor, entity.id, 2, __id7, s, __id8, path, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        return entity.id;
    }

    static final class PhotoCursorFactory implements CursorFactory<PhinonicPhoto> {
        @Override
        public Cursor<PhinonicPhoto> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PhinonicPhotoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
