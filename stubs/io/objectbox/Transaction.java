// Stand-in for ObjectBox (objectbox-java): no served ObjectBox runs on Arm, and the served ones refuse
// this app's model as written. A plain stand-in that holds the model and opens no database, so the app starts.
// No database is opened, so no transaction is ever begun: the type exists for the generated cursors.
package io.objectbox;

public final class Transaction {
    private Transaction() {
    }
}
