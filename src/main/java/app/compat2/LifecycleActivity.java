/*
 * A plain Activity that acts as a LifecycleOwner and routes key events through androidx's
 * KeyEventDispatcher. Each instance creates its own LifecycleRegistry and returns it from
 * getLifecycle. onCreate injects ReportFragment, which feeds the activity's lifecycle events into
 * that registry. Key events are first offered to the decor view's before-hierarchy listeners.
 * Otherwise they go to the dispatcher, which can call back into superDispatchKeyEvent for the
 * framework's own handling.
 */
package app.compat2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

import androidx.core.view.KeyEventDispatcher;
import androidx.collection.SimpleArrayMap;

public class LifecycleActivity extends Activity implements LifecycleOwner, KeyEventDispatcher.Component {
    public LifecycleRegistry lifecycleRegistry;

    public LifecycleActivity() {
        new SimpleArrayMap<>();
        this.lifecycleRegistry = new LifecycleRegistry(this);
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View decorView = getWindow().getDecorView();
        // Short-circuits: if a before-hierarchy listener consumes the event, the dispatcher is
        // never called, and a null decor view skips straight to the dispatcher.
        return (decorView != null && KeyEventDispatcher.dispatchBeforeHierarchy(decorView, event)) || KeyEventDispatcher.dispatchKeyEvent(this, decorView, this, event);
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
        View decorView = getWindow().getDecorView();
        // Shortcut events are not passed to the dispatcher; anything not consumed early goes
        // straight to the framework.
        return (decorView != null && KeyEventDispatcher.dispatchBeforeHierarchy(decorView, event)) || super.dispatchKeyShortcutEvent(event);
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        return this.lifecycleRegistry;
    }

    @Override
    @SuppressLint({"RestrictedApi"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ReportFragment.injectIfNeededIn(this);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        LifecycleRegistry lifecycle = this.lifecycleRegistry;
        Lifecycle.State state = Lifecycle.State.CREATED;
        // Moves the registry to CREATED before state is saved, so observers treat the activity as
        // no longer started from this point.
        lifecycle.markState(state);
        super.onSaveInstanceState(bundle);
    }
}
