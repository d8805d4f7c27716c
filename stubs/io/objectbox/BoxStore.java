// Stand-in for ObjectBox (objectbox-java): no served ObjectBox runs on Arm, and the served ones refuse
// this app's model as written. A plain stand-in that holds the model and opens no database, so the app starts.
// The store: it keeps the model and the entities it was built with; no database is opened.
package io.objectbox;

import java.util.List;

public class BoxStore {
    private final byte[] model;
    private final List<EntityInfo<?>> entities;

    /**
     * Nothing is opened here, unlike ObjectBox, whose store opens a native database.
     */
    BoxStore(byte[] model, List<EntityInfo<?>> entities) {
        this.model = model;
        this.entities = entities;
    }
}
