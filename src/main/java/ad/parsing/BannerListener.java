package ad.parsing;

/**
 * Receives a {@link BannerAd}.
 */
public interface BannerListener {
    /**
     * Receives {@link BannerAd} for further use.
     *
     * @param banner the {@link BannerAd} instance
     */
    void setBanner(BannerAd banner);
}
