// Stand-in for ObjectBox (objectbox-java): no served ObjectBox runs on Arm, and the served ones refuse
// this app's model as written. A plain stand-in that holds the model and opens no database, so the app starts.
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    private final byte[] model;
    private final List<EntityInfo<?>> entities = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
    }

    /** The context would locate the database folder; with no database it is not needed. */
    public BoxStoreBuilder androidContext(Object context) {
        return this;
    }

    public BoxStore build() {
        // No files are made, unlike ObjectBox, whose build() creates and opens the database
        // directory.
        return new BoxStore(model, entities);
    }
}
