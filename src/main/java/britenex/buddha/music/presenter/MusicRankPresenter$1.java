/*
 * Empty package-private class with no body at all.
 */
package britenex.buddha.music.presenter;

class MusicRankPresenter$1 {
}
