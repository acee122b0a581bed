/*
 * Acts as one shared implementation of several small callback interfaces and also builds an update
 * confirmation dialog. Most interface methods are fixed answers or one-line delegations: a lookup
 * that yields null, a message-info source that supports nothing, a task mapper, a component
 * creator and an encoder registration. The static fields dialogCount and dialog are shared by
 * every instance, and showConfirmDialog builds a dialog only while dialogCount is 0 or less.
 */
package com.ralterel.sdk;

import ai.welvalio.app.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.iid.Registrar;

import kotlin.coroutines.CoroutineContext;

public final class UpdateDialogManager implements SharedCallback, EncoderConfigurator, ComponentCreator, ValueLookup, TaskResultMapper, MessageInfoSource {
    /**
     * Each dialog build raises this; showConfirmDialog returns without effect while it is above 0.
     */
    public static int dialogCount = 0;
    public static final UpdateDialogManager valueLookup;
    public static final UpdateDialogManager messageInfoFactory;
    public static final UpdateDialogManager encodingConfig = new UpdateDialogManager();
    public static final UpdateDialogManager defaultHandler;
    public static final UpdateDialogManager flagCleaner;
    public static final UpdateDialogManager resultMapper;
    public static final UpdateDialogManager componentFactory;
    /**
     * getInstance creates this lazily, and it is a different object from the static final
     * instances.
     */
    public static UpdateDialogManager instance = null;
    /**
     * An anonymous key, so as a coroutine context key it matches only this object.
     */
    public static final CoroutineContext.Key exceptionHandlerKey = new CoroutineContext.Key() {};
    public static Dialog dialog = null;

    static {
        componentFactory = new UpdateDialogManager();
        resultMapper = new UpdateDialogManager();
        messageInfoFactory = new UpdateDialogManager();
        valueLookup = new UpdateDialogManager();
        flagCleaner = new UpdateDialogManager();
        defaultHandler = new UpdateDialogManager();
    }

    /**
     * The RecyclerView argument is ignored; the result is the same as with the no-argument
     * constructor.
     */
    public UpdateDialogManager(RecyclerView recyclerView) {
    }

    public UpdateDialogManager() {
    }

    /**
     * Both the method and the block lock the class object, so once the instance exists every
     * caller receives that same object.
     */
    public static synchronized UpdateDialogManager getInstance() {
        UpdateDialogManager updateDialogManager;
        synchronized (UpdateDialogManager.class) {
            if (instance == null) {
                instance = new UpdateDialogManager();
            }
            updateDialogManager = instance;
        }
        return updateDialogManager;
    }

    /**
     * message must be a LiteMessage. Clearing the mutable flag a second time has no further effect.
     */
    public static void clearFlag(Object message) {
        UnknownFieldData unknownFields = ((LiteMessage) message).unknownFields;
        if (unknownFields.mutable) {
            unknownFields.mutable = false;
        }
    }

    @Override // com.ralterel.sdk.MessageInfoSource
    public final MessageInfo messageInfoFor(Class messageClass) {
        // This always throws; isSupported answers false for every class, so a caller that asks it
        // first never gets here.
        throw new IllegalStateException("This should never be called.");
    }

    @Override // com.ralterel.sdk.ValueLookup
    public final String lookup(String section, String key) {
        // Returns null for every section and key.
        return null;
    }

    @Override // com.ralterel.sdk.MessageInfoSource
    public final boolean isSupported(Class messageClass) {
        return false;
    }

    @Override // com.ralterel.sdk.TaskResultMapper
    public final Object map(PendingTask pendingTask) {
        // The task's result must be a ResultHolder, or the cast throws ClassCastException.
        return ((ResultHolder) pendingTask.getResult()).value;
    }

    @Override // com.ralterel.sdk.ComponentCreator
    public final Object create(ComponentSource componentSource) {
        return Registrar.createComponent(componentSource);
    }

    public final void registerAdapters(EncoderRegistry encoderRegistry) {
        // encoderRegistry must be a JsonEncoderBuilder; each encoder is registered for both the
        // record interface and its Impl class, so either runtime type finds the same encoder.
        BatchRecordEncoder batchEncoder = BatchRecordEncoder.INSTANCE;
        JsonEncoderBuilder builder = (JsonEncoderBuilder) encoderRegistry;
        builder.registerEncoder(BatchRecord.class, batchEncoder);
        builder.registerEncoder(BatchRecordImpl.class, batchEncoder);
        RequestRecordEncoder requestEncoder = RequestRecordEncoder.INSTANCE;
        builder.registerEncoder(RequestRecord.class, requestEncoder);
        builder.registerEncoder(RequestRecordImpl.class, requestEncoder);
        ClientRecordEncoder clientEncoder = ClientRecordEncoder.INSTANCE;
        builder.registerEncoder(ClientRecord.class, clientEncoder);
        builder.registerEncoder(ClientRecordImpl.class, clientEncoder);
        DeviceRecordEncoder deviceEncoder = DeviceRecordEncoder.INSTANCE;
        builder.registerEncoder(DeviceRecord.class, deviceEncoder);
        builder.registerEncoder(DeviceRecordImpl.class, deviceEncoder);
        EventRecordEncoder eventEncoder = EventRecordEncoder.INSTANCE;
        builder.registerEncoder(EventRecord.class, eventEncoder);
        builder.registerEncoder(EventRecordImpl.class, eventEncoder);
        NetworkRecordEncoder networkEncoder = NetworkRecordEncoder.INSTANCE;
        builder.registerEncoder(NetworkRecord.class, networkEncoder);
        builder.registerEncoder(NetworkRecordImpl.class, networkEncoder);
    }

    /**
     * Does nothing while dialogCount is above 0. cancelable and showCloseButton must be non-null,
     * because both are unboxed.
     */
    public void showConfirmDialog(final Context context, final String message, final Boolean cancelable, final Boolean showCloseButton, final DialogCallback callback) {
        if (dialogCount <= 0) {
            dialogCount++;
            // The static dialog is replaced, so it refers to the latest dialog built.
            dialog = new Dialog(context);
            // Android requires the feature to be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(cancelable);
            dialog.setContentView(R.layout.dialog_confirm);
            final TextView titleView = dialog.findViewById(R.id.tv_title);
            ((TextView) dialog.findViewById(R.id.tv_message)).setText(message);
            final TextView acceptView = dialog.findViewById(R.id.tv_accept);
            final TextView rejectView = dialog.findViewById(R.id.tv_reject);
            // The title, accept and reject texts are fixed here whatever the caller passes; only
            // the message comes from the arguments, and the reject label is set empty.
            titleView.setText("به روز رسانی نرم افزار");
            rejectView.setText("");
            acceptView.setText("دانلود نسخه جدید");
            // All three controls report to the same callback, each with its own action.
            rejectView.setOnClickListener(new DialogClickListener(callback, DialogCallback.REJECT));
            acceptView.setOnClickListener(new DialogClickListener(callback, DialogCallback.ACCEPT));
            final ImageView closeIcon = dialog.findViewById(R.id.img_close);
            if (showCloseButton) {
                // A hidden close icon is GONE, so it takes up no layout space.
                closeIcon.setVisibility(View.VISIBLE);
                closeIcon.setOnClickListener(new DialogClickListener(callback, DialogCallback.CLOSE));
            } else {
                closeIcon.setVisibility(View.GONE);
            }
            // A cancel, which the user can trigger only when cancelable is true, is reported to
            // the same callback through DialogCancelListener.
            dialog.setOnCancelListener(new DialogCancelListener(callback));
            // The dialog is built but show is not called here; a DeferredAction holding this
            // manager is posted to the main looper, so it runs after the current main-thread work
            // even when called on that thread.
            new Handler(Looper.getMainLooper()).post(new DeferredAction(19, this));
        }
    }
}
