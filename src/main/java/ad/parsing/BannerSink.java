package ad.parsing;

/**
 * Receives a banner ad to display.
 */
public interface BannerSink {

  void setBanner(BannerAd banner);
}
