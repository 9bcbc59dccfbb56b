/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package britenex.buddha.activity;

class ResetNickNameActivity$1 {
}
