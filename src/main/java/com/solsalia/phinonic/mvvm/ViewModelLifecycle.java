/*
 * Lifecycle hooks that the base screens call on a view model; onFirstLoad and onCleared default to
 * no-ops.
 */
package com.solsalia.phinonic.mvvm;

public interface ViewModelLifecycle {
    void onStart();
    void onStop();

    default void onFirstLoad(){

    }

    default void onCleared(){

    }
}
