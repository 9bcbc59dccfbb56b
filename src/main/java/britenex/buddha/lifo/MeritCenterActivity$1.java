/*
 * Declares an empty package-private class with no fields or methods.
 */
package britenex.buddha.lifo;

class MeritCenterActivity$1 {}
