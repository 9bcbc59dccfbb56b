package britenex.buddha.exception;

/**
 * Empty package-private class with no fields, methods or constructor body.
 */
class ExCatch$1 {}
