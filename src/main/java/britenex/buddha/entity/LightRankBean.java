package britenex.buddha.entity;

/**
 * One row of the lamp-lighting ranking, as the backend's Rows list holds it; the rank list shows
 * the rows by position only.
 */
public class LightRankBean {
}
