/*
 * Declares an empty package-private class with no fields or methods.
 */
package britenex.buddha.master.presenter;

class MasterGroupManagerPresenter$1 {
}
