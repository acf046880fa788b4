/*
 * Bundles three unrelated stateless callbacks. One is a mapping that hands a Pair to a
 * SearchViewModel transform. Another is an extractors factory that yields a single AMR extractor.
 * The third rebuilds a player live configuration from a Bundle.
 */
package ch.valneza.disco.ui.screens.main.components.search;

import android.net.Uri;
import android.os.Bundle;

import androidx.arch.core.util.Function;

import java.util.Map;

import kotlin.Pair;

import tv.teads.android.exoplayer2.Bundleable;
import tv.teads.android.exoplayer2.MediaItem;
import tv.teads.android.exoplayer2.extractor.Extractor;
import tv.teads.android.exoplayer2.extractor.ExtractorsFactory;
import tv.teads.android.exoplayer2.extractor.amr.AmrExtractor;

/**
 * Shared implementation of a search mapping, an AMR extractors factory and a live configuration creator.
 */
public final class SearchExtractorFunction implements Function, Bundleable.Creator, ExtractorsFactory {
    public SearchExtractorFunction() {
    }

    @Override
    public final Object apply(Object input) {
        return SearchViewModel.transformPair((Pair) input);
    }

    @Override
    public final Extractor[] createExtractors() {
        // A fresh array and extractor are created on every call, so instances are never shared
        // between callers.
        return new Extractor[]{new AmrExtractor()};
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // The interface default ignores the URI and headers and falls back to the no-argument
        // overload, which yields the single AMR extractor.
        return ExtractorsFactory.super.createExtractors(uri, map);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Reads three long fields and two float fields by their index keys. Any missing key falls
        // back to the default given here, so an empty bundle still yields a configuration.
        return new MediaItem.LiveConfiguration(bundle.getLong(MediaItem.LiveConfiguration.keyForField(0),
                -9223372036854775807L), bundle.getLong(MediaItem.LiveConfiguration.keyForField(1),
                -9223372036854775807L), bundle.getLong(MediaItem.LiveConfiguration.keyForField(2),
                -9223372036854775807L), bundle.getFloat(MediaItem.LiveConfiguration.keyForField(3),
                -Float.MAX_VALUE), bundle.getFloat(MediaItem.LiveConfiguration.keyForField(4),
                -Float.MAX_VALUE));
    }
}
