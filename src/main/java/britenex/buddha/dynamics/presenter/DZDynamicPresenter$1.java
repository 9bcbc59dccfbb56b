/*
 * Empty package-private class with no members or behavior.
 */
package britenex.buddha.dynamics.presenter;

class DZDynamicPresenter$1
{
}
