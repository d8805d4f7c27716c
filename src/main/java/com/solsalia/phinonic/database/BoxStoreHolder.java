/*
 * Opens an ObjectBox BoxStore through the MyObjectBox builder bound to the Android context, and
 * keeps the store in a package-visible field for other classes in this package.
 */
package com.solsalia.phinonic.database;

import android.content.Context;

import com.solsalia.phinonic.model.firebase.MyObjectBox;

import io.objectbox.BoxStore;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BoxStoreHolder {

    @Inject
    public BoxStoreHolder(Context context) {
        this.context = context;
        store = MyObjectBox.builder()
                .androidContext(context)
                .build();
    }

    private Context context;

    BoxStore store;
}
