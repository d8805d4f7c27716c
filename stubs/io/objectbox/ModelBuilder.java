// Stand-in for ObjectBox (objectbox-java): no served ObjectBox runs on Arm, and the served ones refuse
// this app's model as written. A plain stand-in that holds the model and opens no database, so the app starts.
// Writes the model (ids and uids of entities and properties, their flags and types) as lines of text.
package io.objectbox;

import java.nio.charset.StandardCharsets;

public class ModelBuilder {
    private final StringBuilder model = new StringBuilder();

    private void line(String text) {
        model.append(text).append('\n');
    }

    public void lastEntityId(int id, long uid) {
        line("lastEntityId " + id + ":" + uid);
    }

    public void lastIndexId(int id, long uid) {
        line("lastIndexId " + id + ":" + uid);
    }

    public void lastRelationId(int id, long uid) {
        line("lastRelationId " + id + ":" + uid);
    }

    public EntityBuilder entity(String name) {
        line("entity " + name);
        return new EntityBuilder();
    }

    /**
     * This gives UTF-8 text, where ObjectBox's ModelBuilder builds a FlatBuffers binary model.
     */
    public byte[] build() {
        return model.toString().getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        public EntityBuilder id(int id, long uid) {
            line("  id " + id + ":" + uid);
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            line("  lastPropertyId " + id + ":" + uid);
            return this;
        }

        public void flags(int flags) {
            line("  flags " + flags);
        }

        public PropertyBuilder property(String name, int type) {
            line("  property " + name + " type " + type);
            return new PropertyBuilder();
        }

        public void entityDone() {
            line("end entity");
        }
    }

    public class PropertyBuilder {
        public PropertyBuilder id(int id, long uid) {
            line("    id " + id + ":" + uid);
            return this;
        }

        public void flags(int flags) {
            line("    flags " + flags);
        }
    }
}
