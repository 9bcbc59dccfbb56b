/*
 * Empty package-private class with only a no-argument constructor and no state.
 */
package britenex.buddha.master.activity;

class NoticeModifyActivity$1 {
    NoticeModifyActivity$1() {
    }
}
