// Stand-in for ObjectBox (objectbox-java): no served ObjectBox runs on Arm, and the served ones refuse
// this app's model as written. A plain stand-in that holds the model and opens no database, so the app starts.
// What the generated PhinonicPhoto_ tells the store about its entity.
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * This declares fewer methods than ObjectBox's EntityInfo, which also has getIdProperty.
 */
public interface EntityInfo<T> {
    Class<T> getEntityClass();

    Property[] getAllProperties();

    IdGetter<T> getIdGetter();

    CursorFactory<T> getCursorFactory();

    String getDbName();

    int getEntityId();

    String getEntityName();
}
