/*
 * Declares an empty package-private class with no fields or methods.
 */
package britenex.buddha.chat.activity;

class GroupSpeakActivity$1 {
}
