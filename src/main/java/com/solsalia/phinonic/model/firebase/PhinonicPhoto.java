/*
 * ObjectBox entity with a long id and six string fields, all public so that PhinonicPhotoCursor
 * and PhinonicPhoto_ read them directly.
 */
package com.solsalia.phinonic.model.firebase;

import io.objectbox.annotation.Entity;

import java.io.Serializable;

@Entity
public class PhinonicPhoto implements Serializable {
    public long id;
    public String original;
    public String h;
    public String l;
    public String m;
    public String s;
    public String path;
}
