/*
 * One class carries small callbacks for several libraries: an ExoPlayer extractor factory, an ID3
 * frame filter, a cache key builder, a Firebase library-version formatter, a sorted-map key
 * translator, a Crashlytics report encoder and a Remote Config task continuation. Each instance
 * holds an int variant fixed at construction, and only createExtractors and then read it; the
 * other methods act the same on every instance. The shared static instances let callers pass a
 * ready object wherever one of these interfaces is expected, without allocating a new one.
 */
package app.extractors;

import com.google.android.datatransport.Transformer;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.database.collection.ImmutableSortedMap;
import com.google.firebase.platforminfo.LibraryVersion;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.nio.charset.Charset;
import java.util.Collections;

/**
 * Because one type implements all these interfaces, any instance fits any of these slots. The
 * behaviour a caller gets depends on which interface method is called and, for the two switched
 * methods, on variant.
 */
public final class ProcessingFunctions implements ExtractorsFactory, Id3Decoder.FramePredicate, CacheKeyFactory,
    LibraryVersionComponent.VersionExtractor, Transformer, ImmutableSortedMap.Builder.KeyTranslator, SuccessContinuation {

  /**
   * In createExtractors, variants 1 to 8 select, in order, MP4, Ogg, AC-3, AC-4, ADTS, PS, TS and
   * WAV.
   */
  public static final ProcessingFunctions mp4ExtractorFactory = new ProcessingFunctions(1);
  public static final ProcessingFunctions oggExtractorFactory = new ProcessingFunctions(2);
  public static final ProcessingFunctions ac3ExtractorFactory = new ProcessingFunctions(3);
  public static final ProcessingFunctions ac4ExtractorFactory = new ProcessingFunctions(4);
  public static final ProcessingFunctions adtsExtractorFactory = new ProcessingFunctions(5);
  public static final ProcessingFunctions psExtractorFactory = new ProcessingFunctions(6);
  public static final ProcessingFunctions tsExtractorFactory = new ProcessingFunctions(7);
  public static final ProcessingFunctions wavExtractorFactory = new ProcessingFunctions(8);

  /**
   * Values 9 and up reach the default branch of createExtractors, so each of these yields a
   * WavExtractor there; in then, only 18 takes its own branch.
   */
  public static final ProcessingFunctions wavFactoryAlt1 = new ProcessingFunctions(9);
  public static final ProcessingFunctions wavFactoryAlt2 = new ProcessingFunctions(10);
  public static final ProcessingFunctions wavFactoryAlt3 = new ProcessingFunctions(11);

  public static final ProcessingFunctions wavFactoryAlt4 = new ProcessingFunctions(12);
  public static final ProcessingFunctions wavFactoryAlt5 = new ProcessingFunctions(13);
  public static final ProcessingFunctions wavFactoryAlt6 = new ProcessingFunctions(14);
  public static final ProcessingFunctions wavFactoryAlt7 = new ProcessingFunctions(15);
  public static final ProcessingFunctions wavFactoryAlt8 = new ProcessingFunctions(16);
  public static final ProcessingFunctions wavFactoryAlt9 = new ProcessingFunctions(17);

  public static final ProcessingFunctions wavFactoryAlt10 = new ProcessingFunctions(18);
  public static final ProcessingFunctions wavFactoryAlt11 = new ProcessingFunctions(19);

  /**
   * Both switches read this selector: values outside 0 to 7 go to the default branch in
   * createExtractors, and values other than 18 do so in then.
   */
  public final int variant;

  public ProcessingFunctions(int variant) {
    this.variant = variant;
  }

  // ---------------------- Area 1: ExoPlayer Extractor Factory ----------------------

  @Override
  public Extractor[] createExtractors() {
    // Each call builds a fresh one-element array, so extractors are not shared between calls. For
    // example, variant 5 returns one AdtsExtractor and variant 12 returns one WavExtractor.
    switch (variant) {
      case 0:
        // Flags 0, two nulls and an empty list switch on no optional behaviour and supply no extra
        // formats.
        return new Extractor[] {
                new FragmentedMp4Extractor(0, null, null, Collections.emptyList())
        };
      case 1:
        return new Extractor[] {new Mp4Extractor()};
      case 2:
        return new Extractor[] {new OggExtractor()};
      case 3:
        return new Extractor[] {new Ac3Extractor()};
      case 4:
        return new Extractor[] {new Ac4Extractor()};
      case 5:
        // Flags 0 turn on none of the ADTS extractor's optional behaviours.
        return new Extractor[] {new AdtsExtractor(0)};
      case 6:
        return new Extractor[] {new PsExtractor()};
      case 7:
        // Single-PMT mode follows only the first program map table. The timestamp adjuster starts
        // from a first sample time of 0, and payload readers come from the default factory.
        return new Extractor[] {
                new TsExtractor(
                        TsExtractor.MODE_SINGLE_PMT, new TimestampAdjuster(0), new DefaultTsPayloadReaderFactory())
        };
      // Reached by 8 and by every other unlisted value, negative ones included.
      default:
        return new Extractor[] {new WavExtractor()};
    }
  }

  // ---------------------- Area 1: ExoPlayer Extractor Factory ----------------------

  // ---------------------- Area 2: Id3Decoder.FramePredicate ----------------------

  /** ExoPlayer2: {@link Id3Decoder.FramePredicate#evaluate(int, int, int, int, int)} */
  @Override
  public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
    // Returning false for every frame ID tells the ID3 decoder to decode none of the frames.
    return false;
  }

  // ---------------------- Area 2: Id3Decoder.FramePredicate ----------------------

  // ---------------------- Area 3: ExoPlayer CacheKeyFactory ----------------------

  /** ExoPlayer2: {@link CacheKeyFactory#buildCacheKey(DataSpec)} */
  @Override
  public String buildCacheKey(DataSpec dataSpec) {
    final String key = dataSpec.key;
    // A key set on the request takes precedence; otherwise the URI's string form becomes the key,
    // so two keyless requests for the same URI share one cache entry.
    return key != null ? key : dataSpec.uri.toString();
  }

  // ---------------------- Area 3: ExoPlayer CacheKeyFactory ----------------------

  // ---------------------- Area 4: Firebase LibraryVersionComponent ----------------------

  /** Firebase Component: {@link LibraryVersionComponent.VersionExtractor} */
  @Override
  public String extract(Object o) {
      // The cast throws ClassCastException for any other type.
      final LibraryVersion info = (LibraryVersion) o;
      // An empty version yields the bare library name; otherwise the name and version are joined
      // by a slash, as in name/version.
      if (info.getVersion().isEmpty()) {
        return info.getLibraryName();
      }

      return info.getLibraryName() + '/' + info.getVersion();
    }

  // ---------------------- Area 4: Firebase LibraryVersionComponent ----------------------

  // ---------------------- Area 5: ImmutableSortedMap ----------------------

  /** Firebase: {@link ImmutableSortedMap.Builder.KeyTranslator} */
  @Override
  public String translate(Object rawKey) {
    // Keys become their toString form; a null key throws NullPointerException.
    return rawKey.toString();
  }

  // ---------------------- Area 5: ImmutableSortedMap ----------------------

  // ---------------------- Area 6: DataTransportCrashlyticsReportSender ----------------------

  /** Serializes a Crashlytics report to UTF-8 JSON bytes. */
  @Override
  public Object apply(Object o) {
    CrashlyticsReport report = (CrashlyticsReport) o;
    // The string produced for the report is encoded as UTF-8 and returned as a byte array.
    return DataTransportCrashlyticsReportSender.b.h(report).getBytes(Charset.forName("UTF-8"));
  }

  // ---------------------- Area 6: DataTransportCrashlyticsReportSender ----------------------

  // ---------------------- Area 7: Remote Config SuccessContinuation ----------------------

  @Override
  public Task<Void> then(Object o) {
    // Both branches cast the input, so a wrong type throws ClassCastException. Both return an
    // already completed task with a null result, which lets the chain continue at once.
    switch (variant) {
      case 18: {
        final ConfigContainer container = (ConfigContainer) o;
        return Tasks.forResult(null);
      }
      default: {
        final ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) o;
        return Tasks.forResult(null);
      }
    }
  }

  // ---------------------- Area 7: Remote Config SuccessContinuation ----------------------
}
