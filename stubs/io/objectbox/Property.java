// Stand-in for ObjectBox (objectbox-java): no served ObjectBox runs on Arm, and the served ones refuse
// this app's model as written. A plain stand-in that holds the model and opens no database, so the app starts.
// One property of an entity. Only its model id is read (by the generated cursor); the other arguments
// describe a database column, and no database is opened.
package io.objectbox;

public class Property {
    public final int id;

    public Property(int ordinal, int id, Class<?> type, String name) {
        this.id = id;
    }

    public Property(int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this.id = id;
    }
}
