/*
 * Relays a LiveData value to one of two fragment handlers chosen by kind. It sends gift info
 * updates to the gift bottom sheet, or an Intent to the push prompt's settings opener.
 */
package ch.valneza.disco.ui.screens.gift;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import ch.valneza.disco.model.GiftInfoModel;
import ch.valneza.disco.ui.screens.push.prompt.PushPromptFragment;

/**
 * Observer shared by two fragments; {@code kind} selects the handler.
 */
public final class GiftInfoFragmentObserver implements Observer {
    public final Fragment fragment;
    /**
     * Kind 0 expects a BottomSheetGiftInfoFragment that receives GiftInfoModel values. Any other
     * kind expects a PushPromptFragment that receives Intents, and a mismatch fails at the cast on
     * the first update.
     */
    public final int kind;

    public GiftInfoFragmentObserver(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object updatedValue) {
        switch (kind) {
            case 0:
                BottomSheetGiftInfoFragment.onGiftInfoChanged((BottomSheetGiftInfoFragment) fragment, (GiftInfoModel) updatedValue);
                break;
            default:
                PushPromptFragment.openSettings((PushPromptFragment) fragment, (Intent) updatedValue);
                break;
        }
    }
}
