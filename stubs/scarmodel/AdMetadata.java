package scarmodel;

/**
 * Stand-in for the SCAR adapter SDK's ad request, which is not served here.
 */
public class AdMetadata {
    public final String placementId;

    public AdMetadata(String placementId) {
        this.placementId = placementId;
    }
}
