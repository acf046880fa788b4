/*
 * One holder of an untyped target that serves three unrelated callback interfaces, each casting
 * target to the type it needs. As a track selection factory it builds a RandomTrackSelection from
 * the definition's group, tracks and type. As an activity result callback it reports a Boolean
 * permission result to the push prompt fragment. As a Flowable source it wires a contextual
 * trigger listener into the module's triggers. An instance works only through the interface that
 * matches its target; any other method throws ClassCastException.
 */
package ch.valneza.disco.ui.screens.push.prompt;

import androidx.activity.result.ActivityResultCallback;

import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import tv.teads.android.exoplayer2.trackselection.ExoTrackSelection;
import tv.teads.android.exoplayer2.trackselection.RandomTrackSelection;
import tv.teads.android.exoplayer2.trackselection.TrackSelectionUtil;

import triggers.ContextualTriggerListener;

public final class PushPromptHandler<T> implements FlowableOnSubscribe<T>, ActivityResultCallback<T>, TrackSelectionUtil.AdaptiveTrackSelectionFactory {
    public final Object target;

    public PushPromptHandler(Object target) {
        this.target = target;
    }

    @Override
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        RandomTrackSelection.Factory factory = (RandomTrackSelection.Factory) this.target;
        // Reusing factory.random means every selection created through this factory draws from the
        // same random source.
        return new RandomTrackSelection(definition.group, definition.tracks, definition.type, factory.random);
    }

    @Override
    public final void onActivityResult(T result) {
        // The result is cast to Boolean, so a result of another type throws ClassCastException
        // here.
        PushPromptFragment.onPermissionResult((PushPromptFragment) this.target, (Boolean) result);
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        ProgrammaticContextualTriggerFlowableModule programmaticContextualTriggerFlowableModule = (ProgrammaticContextualTriggerFlowableModule) this.target;
        ContextualTriggerListener contextualTriggerListener = new ContextualTriggerListener(emitter);
        // Each subscription wraps its own emitter in a new ContextualTriggerListener before
        // installing it on triggers.
        programmaticContextualTriggerFlowableModule.triggers.setListener(contextualTriggerListener);
    }
}
