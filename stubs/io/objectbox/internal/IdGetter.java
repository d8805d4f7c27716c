// Stand-in for ObjectBox (objectbox-java): no served ObjectBox runs on Arm, and the served ones refuse
// this app's model as written. A plain stand-in that holds the model and opens no database, so the app starts.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
