/*
 * Package-private class with no fields or methods, so it carries no behavior.
 */
package britenex.buddha.music.activity;

class CreateSheetActivity$1 {
}
