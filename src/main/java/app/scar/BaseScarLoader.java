/*
 * Holds state shared by SCAR loader implementations. Loaded ads are kept per placement in a
 * ConcurrentHashMap, which rejects null keys and values. The error factory builds ScarError
 * values. currentAd is the ad that ShowAdRunnable shows.
 */
package app.scar;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.scar.ad.ScarAd;
import app.scar.config.ScarConfig;

public abstract class BaseScarLoader implements ScarLoader {
    public Map<String, ScarAd> adsByPlacement = new ConcurrentHashMap<>();
    public ErrorFactory<ScarError> errorFactory;
    public ScarConfig signals;
    public ScarAd currentAd;

    public BaseScarLoader(ErrorFactory<ScarError> errorFactory) {
        this.errorFactory = errorFactory;
    }
}
