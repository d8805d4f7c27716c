/*
 * A started service that watches the device contacts for changes. onCreate starts a background
 * HandlerThread and binds a ContactHandler to its looper. Each onStartCommand posts a message, and
 * the handler then calls registerContactObserver on that thread, which shows a toast and registers
 * a ContactObserver on the contacts URI. onDestroy queues the unregister step on the same handler
 * before quitting the looper. mContactObserver is the state shared by these steps; it is created
 * once and guards against a second registration.
 */
package com.solsalia.phinonic.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.provider.ContactsContract;
import android.widget.Toast;

public class ContactService extends Service {

    @Override
    public void onCreate() {

        // Background priority keeps the observer setup and its callbacks off the main thread.
        HandlerThread thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        // getLooper blocks until the started thread has prepared its looper, so it must come after
        // start().
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ContactHandler(mServiceLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start request, repeats included, posts one message; only the first registers the
        // observer. The startId is carried but never read.
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        mServiceHandler.sendMessage(msg);
        // START_STICKY asks the system to recreate the service after it is killed; the intent,
        // which may then be null, is never read.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Posted behind any pending start, so the observer is unregistered on the worker thread
        // before its looper ends.
        mServiceHandler.post(() -> {
            if (mContactObserver != null)
                getApplication().getContentResolver().unregisterContentObserver(mContactObserver);
        });
        // quitSafely still runs the messages already queued, including the unregister step posted
        // just above, before the looper stops.
        mServiceLooper.quitSafely();
        super.onDestroy();
    }

    private Looper mServiceLooper;
    private ContactHandler mServiceHandler;
    private ContactObserver mContactObserver;

    // Handler that receives watch contact messages from the thread
    private final class ContactHandler extends Handler {
        public ContactHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                registerContactObserver();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void registerContactObserver(){
        try{
            Toast.makeText(getApplicationContext(), "ContactWatchService Started", Toast.LENGTH_SHORT).show();

            if (mContactObserver == null) {
                // A Handler built with no looper binds to the current thread's looper, which is
                // the worker thread here because this runs from handleMessage, so onChange calls
                // arrive on that thread.
                mContactObserver = new ContactObserver(new Handler(), getApplicationContext());
                // true makes changes to any URI below Contacts.CONTENT_URI notify the observer,
                // not only the exact URI.
                getApplication().getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI,
                        true, mContactObserver);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
