package banner;

/**
 * One page of a banner: the picture it shows and where a tap leads.
 */
public interface BannerItem {
    String getJumpUrl();

    String getImageUrl();
}
