package config;

/**
 * The app-wide configuration that MyApp holds for the detector screens.
 */
public class AppConfig {
}
