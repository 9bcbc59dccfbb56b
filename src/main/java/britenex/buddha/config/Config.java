package britenex.buddha.config;

/**
 * Build settings sent to the backend.
 */
public class Config {

    /** The environment registrations come from: 1, the released app. */
    public static final int ENV_MODE = 1;
}
