package media;

/**
 * Video settings carried by the native ad options; nothing here reads them.
 */
public final class VideoSettings {
}
