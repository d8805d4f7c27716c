// Stand-in for ObjectBox (objectbox-java): no served ObjectBox runs on Arm, and the served ones refuse
// this app's model as written. A plain stand-in that holds the model and opens no database, so the app starts.
// Cursors need a transaction, which this stand-in never begins, so none is ever made; the native
// writers throw if reached.
package io.objectbox;

public abstract class Cursor<T> {
    private static final String NO_DATABASE = "ObjectBox stand-in: no database is opened";

    protected final long cursor;

    /**
     * Only the handle is kept here; tx, entityInfo and boxStore are ignored, while ObjectBox's
     * Cursor keeps them.
     */
    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.cursor = cursor;
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    protected static long collect400000(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4) {
        throw new UnsupportedOperationException(NO_DATABASE);
    }

    protected static long collect313311(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idInt1, int valueInt1,
                                        int idInt2, int valueInt2, int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        throw new UnsupportedOperationException(NO_DATABASE);
    }
}
