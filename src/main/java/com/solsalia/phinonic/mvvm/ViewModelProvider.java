/*
 * Finds or creates a ViewModelLoader under a caller-chosen id so that a screen's view model
 * outlives recreation. On the first call it registers LoaderCallbacks through initLoader, and
 * onLoadFinished forwards the loader's model to the listener. When the loader already exists, the
 * held model goes straight to the listener, bypassing the callbacks. onLoaderReset maps to the
 * listener's onReset.
 */
package com.solsalia.phinonic.mvvm;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import javax.inject.Inject;

public class ViewModelProvider {
    private final Context context;

    @Inject
    public ViewModelProvider(Context context) {
        this.context = context;
    }

    public <VM extends ViewModelLifecycle> void loadViewModel(
            dagger.Lazy<VM> viewModelFactory,
            LoaderManager loaderManager,
            int loaderId,
            ViewModelListener<VM> listener) {

        android.support.v4.content.Loader viewModelLoader = loaderManager.getLoader(loaderId);

        /* Initialize the loader */
        if (viewModelLoader == null) {
            LoaderCallbacks<VM> callbacks = new LoaderCallbacks(context, viewModelFactory, listener);

            // No args bundle is passed; the callbacks already carry the context, the factory and
            // the listener.
            loaderManager.initLoader(loaderId, null, callbacks);

        } else {
            // Every loader registered under this id must be a ViewModelLoader for this cast to
            // succeed.
            ViewModelLoader<VM> loader = (ViewModelLoader<VM>) viewModelLoader;

            // The listener receives the held instance directly, so its loading flag keeps the
            // value that the earlier onLoaded cleared.
            listener.onLoaded(loader.getViewModel());
        }
    }

    static class LoaderCallbacks<VM extends ViewModelLifecycle> implements LoaderManager.LoaderCallbacks<VM> {

        /**
         * The provider's injected context, handed to each new ViewModelLoader.
         */
        private Context context;
        private final dagger.Lazy<VM> viewModelFactory;
        /**
         * A raw ViewModelListener, so onLoaded receives whatever value the loader delivered.
         */
        private final ViewModelListener callback;

        LoaderCallbacks(Context context,
                        dagger.Lazy<VM> viewModelFactory,
                        ViewModelListener callback) {
            this.context = context;
            this.viewModelFactory = viewModelFactory;
            this.callback = callback;
        }

        @Override
        public android.support.v4.content.Loader<VM> onCreateLoader(int id, Bundle args) {
            return new ViewModelLoader<>(context, viewModelFactory);
        }

        @Override
        public void onLoadFinished(android.support.v4.content.Loader<VM> loader, VM viewModel) {
            callback.onLoaded(viewModel);
        }

        @Override
        public void onLoaderReset(android.support.v4.content.Loader<VM> loader) {
            callback.onReset();
        }
    }

    public interface ViewModelListener<VM extends ViewModelLifecycle> {
        void onLoaded(VM viewModel);

        void onReset();
    }

}
