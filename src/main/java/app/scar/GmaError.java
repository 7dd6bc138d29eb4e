/*
 * Error type for the GMA domain. Its factory methods build a description from the metadata's
 * placement and pass placementId, adClass and that same description as the error arguments, in
 * that order.
 */
package app.scar;

import app.scar.ad.AdMetadata;

public class GmaError extends ScarError {
    public GmaError(ScarErrorCode code, Object... errorArgs) {
        super(code, null, errorArgs);
    }

    public GmaError(ScarErrorCode code, String description, Object... errorArgs) {
        super(code, description, errorArgs);
    }

    public static GmaError notLoaded(AdMetadata metadata) {
        // For placement "p1" this gives "Cannot show ad that is not loaded for placement p1".
        String description = String.format("Cannot show ad that is not loaded for placement %s", metadata.placementId);
        return new GmaError(
                ScarErrorCode.AD_NOT_LOADED_ERROR,
                description,
                metadata.placementId,
                metadata.adClass,
                description
        );
    }

    public static GmaError queryInfoMissing(AdMetadata metadata) {
        String description = String.format("Missing queryInfoMetadata for ad %s", metadata.placementId);
        return new GmaError(
                ScarErrorCode.QUERY_NOT_FOUND_ERROR,
                description,
                metadata.placementId,
                metadata.adClass,
                description
        );
    }

    @Override
    public String getDomain() {
        // Overrides the base class, whose getDomain returns null.
        return "GMA";
    }
}
